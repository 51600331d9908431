package com.evveza.androidmatkaa;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.listeners.ResultListener;
import app.ui.BackgroundActivity;
import app.ui.ProgressDialogHelper;

/** The profile editor: name and email of the user whose mobile number is stored. */
public class profile extends BackgroundActivity {
    /** A marker read by the lock-screen dialog button; nothing sets it. */
    public static int screenId;

    public EditText nameInput;
    public EditText emailInput;
    public SharedPreferences preferences;
    public ProgressDialogHelper progressDialog;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("cuevasoft", 0);
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ResultListener(26, this));
    }

    /** Called when LockScreen answers OK; the profile holds nothing that needs loading again. */
    public void refresh() {
    }
}

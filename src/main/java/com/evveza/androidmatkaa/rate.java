package com.evveza.androidmatkaa;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.callbacks2.CallbackDispatcher;
import app.ui.BackgroundActivity;
import app.ui.ProgressDialogHelper;

/** A rates screen (apart from game_Rates). */
public class rate extends BackgroundActivity {
    public ProgressDialogHelper loadingDialog;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new CallbackDispatcher(27, this));
    }

    /** Called when LockScreen answers OK; nothing is loaded here (the rates request is not in the tree). */
    public void reloadData() {
    }
}

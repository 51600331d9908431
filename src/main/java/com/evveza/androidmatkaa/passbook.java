package com.evveza.androidmatkaa;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.ui.BackgroundActivity;

/** The passbook, with two tabs. */
public class passbook extends BackgroundActivity {
    /** A marker read by the lock-screen dialog button; nothing sets it. */
    public static int screenId;

    public TextView firstTab;
    public TextView secondTab;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                });
    }
}

package com.evveza.androidmatkaa;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.listeners.ActionListener;
import app.ui.BackgroundActivity;

/** The videos menu. */
public class videos_nav extends BackgroundActivity {
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ActionListener's default result branch is the one for this screen.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActionListener(28, this));
    }

    /** Called when LockScreen answers OK; the menu holds nothing that needs loading again. */
    public void refresh() {
    }
}

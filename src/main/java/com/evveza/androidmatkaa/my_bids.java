package com.evveza.androidmatkaa;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.listeners.ResultListener;
import app.ui.BackgroundActivity;

/** The bids hub: bid history, wins and results of the main and starline markets. */
public class my_bids extends BackgroundActivity {
    /** A marker read by the history buttons' listener; nothing sets it. */
    public static int screenId;

    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ResultListener(24, this));
    }

    /** Called when LockScreen answers OK; the hub holds nothing that needs loading again. */
    public void refresh() {
    }
}

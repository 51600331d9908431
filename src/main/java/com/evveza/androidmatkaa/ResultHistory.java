package com.evveza.androidmatkaa;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.listeners.ActionListener;
import app.ui.BackgroundActivity;

/** The results of the markets of a "type" (starline or jackpot). */
public class ResultHistory extends BackgroundActivity {
    public String type;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().hasExtra("type") ? getIntent().getStringExtra("type") : "";
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActionListener(11, this));
    }

    /** Called when LockScreen answers OK: the screen starts again, so its results load anew. */
    public void reload() {
        recreate();
    }
}

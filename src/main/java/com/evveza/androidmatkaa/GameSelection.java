package com.evveza.androidmatkaa;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.ui.BackgroundActivity;

/** The choice of a game of a market. */
public class GameSelection extends BackgroundActivity {
    /** Read only to force class initialization. */
    public static int staticFlag;
    public static int clinitTrigger;

    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // LockScreen's answer needs nothing more from this screen.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        });
    }
}

package com.evveza.androidmatkaa;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.ui.BackgroundActivity;

/**
 * The settings: the notification topics ("all", "result", "delhi", "starline", kept as "1"/"0"
 * preferences), the contact link and shortcuts to funds, passbook and bids.
 */
public class Settings extends BackgroundActivity {
    /** Read only to force class initialization. */
    public static int staticFlag;
    public static int INDEX;
    public static int clinitTrigger;

    public SharedPreferences preferences;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("cuevasoft", 0);
        // LockScreen's answer needs nothing more from this screen.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        });
    }
}

package com.evveza.androidmatkaa;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.ui.BackgroundActivity;

/** The user's requests of a "type" ("withdraw"). */
public class WithdrawRequests extends BackgroundActivity {
    /** Read only to force class initialization. */
    public static int screenId;

    public String type;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().hasExtra("type") ? getIntent().getStringExtra("type") : "";
        // LockScreen's answer needs nothing more from this screen.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        });
    }
}

package com.evveza.androidmatkaa;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.ui.BackgroundActivity;
import app.ui.ProgressDialogHelper;

/**
 * The jackpot (Delhi jodi) markets, with links to their bid and result history and a switch for
 * the "delhi" notification topic.
 */
public class DelhiJodiMarkets extends BackgroundActivity {
    /** Read only to force class initialization. */
    public static int staticFlag;
    public static int INDEX;

    public String market;
    public ProgressDialogHelper loadingDialog;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        market = getIntent().getStringExtra("market");
        loadingDialog = new ProgressDialogHelper(this);
        // LockScreen's answer needs nothing more from this screen.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        });
    }
}

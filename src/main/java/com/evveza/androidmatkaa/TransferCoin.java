package com.evveza.androidmatkaa;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.listeners.ActionListener;
import app.ui.BackgroundActivity;
import app.ui.ProgressDialogHelper;

/** Sends coins from the wallet to another user's mobile, confirmed with the password. */
public class TransferCoin extends BackgroundActivity {
    public EditText amountInput;
    /** The mobile of the user the coins go to. */
    public EditText mobileInput;
    public EditText passwordInput;
    /** Shown while a transfer is sent; its listeners dismiss it. */
    public ProgressDialogHelper progressDialog;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActionListener(13, this));
    }

    /**
     * Called when LockScreen answers OK. Nothing on this screen comes from the server, so the form
     * stays as it is.
     */
    public void refresh() {
    }
}

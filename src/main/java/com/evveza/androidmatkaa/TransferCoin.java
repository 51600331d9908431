package com.evveza.androidmatkaa;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.android.volley.toolbox.Volley;
import com.apna555.R;

import app.listeners.ActionListener;
import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.ProgressDialogHelper;
import app.ui.TransferCoinErrorListener;
import app.ui.TransferCoinRequest;
import app.ui.TransferCoinResponseListener;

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
        // The launcher is registered in onCreate, before the activity starts, because
        // registerForActivityResult must run before then.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActionListener(13, this));
        setContentView(R.layout.transfer_coin);
        amountInput = findViewById(R.id.amount);
        mobileInput = findViewById(R.id.mobile);
        passwordInput = findViewById(R.id.password);
        findViewById(R.id.submit).setOnClickListener(view -> transfer());
    }

    /** Sends the transfer; the server checks the password and the wallet before it moves the coins. */
    public void transfer() {
        // Only the amount is checked here. An empty mobile or password still goes to the server.
        if (amountInput.getText().toString().isEmpty()) {
            amountInput.setError("Enter amount");
            return;
        }
        // Each tap makes a new dialog. The field holds only the latest one, and that is the one
        // the listeners reach.
        progressDialog = new ProgressDialogHelper(this);
        progressDialog.show();
        // The URL is BASE_URL followed by "transfer". Each transfer gets its own new request
        // queue.
        Volley.newRequestQueue(this).add(new TransferCoinRequest(this, AppConstants.BASE_URL + "transfer",
                new TransferCoinResponseListener(this), new TransferCoinErrorListener(this)));
    }

    /**
     * Called when LockScreen answers OK. Nothing on this screen comes from the server, so the form
     * stays as it is.
     */
    public void refresh() {
    }
}

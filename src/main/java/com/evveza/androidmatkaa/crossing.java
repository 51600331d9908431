package com.evveza.androidmatkaa;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.callbacks2.CallbackDispatcher;
import app.ui.BackgroundActivity;
import app.ui.ProgressDialogHelper;

/** Jodi crossing bets: the crossed jodis of the typed digits, placed as one jodi bet of the total shown. */
public class crossing extends BackgroundActivity {
    public String market;
    /** The jodis and the amount of the bet being placed. */
    public String number;
    public String amount;
    public TextView totalView;
    public SharedPreferences preferences;
    public ProgressDialogHelper progressDialog;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        market = getIntent().getStringExtra("market");
        preferences = getSharedPreferences("cuevasoft", 0);
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new CallbackDispatcher(21, this));
    }

    /** Called when LockScreen answers OK. Nothing here comes from the server; the entry stays. */
    public void reloadData() {
    }
}

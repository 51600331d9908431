package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.apna555.R;

import app.listeners.CallbackDispatcher;
import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.BettingGroupClickListener;
import app.ui.DialogButtonClickListener;
import app.ui.ProgressDialogHelper;

/**
 * A group bet: one number and amount for a game chosen by code ("3", "8"), confirmed in a dialog
 * and sent to the server with the market and the starline timing.
 */
public class BettingGroup extends BackgroundActivity {
    /** Read only to force class initialization. */
    public static int staticFlag;
    /**
     * Read only to force class initialization.
     */
    public static int INDEX;

    public SharedPreferences prefs;
    public ProgressDialogHelper progressDialog;
    /** Where the bet is sent. */
    public String url;
    public String market;
    public String timing;
    public String game = "";
    public String number = "";
    public String amount = "";
    public String types = "";
    public int total;
    public EditText numberInput;
    public EditText amountInput;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences("cuevasoft", 0);
        // Missing extras become "", so the request still has both values.
        market = getIntent().hasExtra("market") ? getIntent().getStringExtra("market") : "";
        timing = getIntent().hasExtra("timing") ? getIntent().getStringExtra("timing") : "";
        url = AppConstants.BASE_URL + "group-bet";
        setContentView(R.layout.betting_group);
        numberInput = findViewById(R.id.number);
        amountInput = findViewById(R.id.amount);
        // The index picks which game code the listener passes to selectGame.
        findViewById(R.id.group_3).setOnClickListener(new BettingGroupClickListener(this, 0));
        findViewById(R.id.group_8).setOnClickListener(new BettingGroupClickListener(this, 1));
        findViewById(R.id.submit).setOnClickListener(new ButtonClickListener());
        findViewById(R.id.back).setOnClickListener(view -> finish());
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new CallbackDispatcher(10, this));
    }

    /** Picks the game the bet is for, by its code. */
    public void selectGame(String game) {
        // game stays "" until a group button is tapped.
        this.game = game;
    }

    /**
     * Called when LockScreen answers OK. Nothing on this screen comes from the server, so the bet
     * being made stays as it is.
     */
    public void reloadData() {
    }

    /** The submit button: asks to confirm the bet; the confirm button sends it. */
    public class ButtonClickListener implements View.OnClickListener {
        /** The screen, read by the confirm button's listener. */
        public final BettingGroup screen = BettingGroup.this;

        @Override
        public void onClick(View view) {
            // Captured at tap time; the confirm button sends these fields, not what the inputs
            // hold later.
            number = numberInput.getText().toString();
            amount = amountInput.getText().toString();
            // Empty text counts as 0; text that is not a whole number throws
            // NumberFormatException.
            total = amount.isEmpty() ? 0 : Integer.parseInt(amount);
            // The positive button gets no listener here, because setting one on the builder would
            // close the dialog on every tap.
            AlertDialog dialog = new AlertDialog.Builder(screen).setTitle(market)
                    .setMessage(number + " : " + amount).setPositiveButton("Submit", null)
                    .setNegativeButton("Cancel", null).create();
            dialog.show();
            // getButton is null before show(), so this must follow it; DialogButtonClickListener
            // is handed the dialog to close it itself.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DialogButtonClickListener(this, dialog, 0));
        }
    }
}

package com.evveza.androidmatkaa;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;

import app.listeners.ResultListener;
import app.ui.AppConstants;
import app.ui.BackgroundActivity;

/**
 * Bulk single: a keypad of digits; each digit key bets the typed amount on that digit in the chosen
 * session, and submit hands the bets to the bet confirm panel.
 */
public class main_bulk extends BackgroundActivity {
    /** Markers read by the keypad's listeners and the lock-screen dialog button; nothing sets them. */
    public static int INDEX;
    public static int staticFlag;

    public String market;
    public String game;
    /** "1" when the market's open session still takes bets (extra "open_av"). */
    public String openAvailable;
    /** 0 for the open session, 1 for the close session. */
    public int session;
    public ArrayList<String> numbers = new ArrayList<>();
    public ArrayList<String> amounts = new ArrayList<>();
    /** The session of each bet: "OPEN" or "CLOSE". */
    public ArrayList<String> types = new ArrayList<>();
    public int totalAmount;
    public EditText amountInput;
    public DrawerLayout sideMenu;
    public BetConfirmView betConfirm;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        market = getIntent().getStringExtra("market");
        game = getIntent().getStringExtra("game");
        openAvailable = getIntent().hasExtra("open_av") ? getIntent().getStringExtra("open_av") : "0";
        betConfirm = new BetConfirmView(this);
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ResultListener(23, this));
    }

    /** Bets the typed amount on the digit of the key pressed, in the chosen session. */
    public void selectDigit(String digit) {
        String amount = amountInput.getText().toString();
        int minimum = Integer.parseInt(getSharedPreferences("cuevasoft", 0)
                .getString("min_single_bet_amount", String.valueOf(AppConstants.DEFAULT_MIN_BET)));
        if (amount.isEmpty() || Integer.parseInt(amount) < minimum) {
            amountInput.setError("Enter valid amount");
            return;
        }
        numbers.add(digit);
        amounts.add(amount);
        types.add(session == 0 ? "OPEN" : "CLOSE");
        totalAmount += Integer.parseInt(amount);
    }

    /** Called when LockScreen answers OK. Nothing here comes from the server; the bets stay. */
    public void refresh() {
    }
}

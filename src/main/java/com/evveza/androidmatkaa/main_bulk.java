package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.drawerlayout.widget.DrawerLayout;

import com.apna555.R;

import java.util.ArrayList;

import app.click.MultiClickListener;
import app.listeners.ResultListener;
import app.ui.AppConstants;
import app.ui.MainBulkBackCallback;
import app.ui.BackgroundActivity;
import app.ui.BulkLongClickListener;
import app.ui.MainBulkCloseListener;
import app.ui.DialogButtonClickListener;
import app.ui.MainBulkClickListener;
import app.ui.MainBulkLongClickListener;
import app.ui.MainBulkDigitOneLongClickListener;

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
        // Without the extra the value is "0", so the close session is chosen.
        openAvailable = getIntent().hasExtra("open_av") ? getIntent().getStringExtra("open_av") : "0";
        // The bets go to the session that still takes them.
        session = openAvailable.equals("1") ? 0 : 1;
        setContentView(R.layout.main_bulk);
        amountInput = findViewById(R.id.amount);
        sideMenu = findViewById(R.id.drawer);
        // The keypad: each digit key bets the amount on its digit, by a tap or a long press.
        int[] keys = {R.id.digit_0, R.id.digit_1, R.id.digit_2, R.id.digit_3, R.id.digit_4, R.id.digit_5,
                R.id.digit_6, R.id.digit_7, R.id.digit_8, R.id.digit_9};
        // text is a fresh local on each pass, so every key's lambda keeps its own digit.
        for (int digit = 0; digit < keys.length; digit++) {
            String text = String.valueOf(digit);
            findViewById(keys[digit]).setOnClickListener(view -> selectDigit(text));
        }
        findViewById(R.id.digit_0).setOnLongClickListener(new MainBulkLongClickListener(this, 0));
        findViewById(R.id.digit_1).setOnLongClickListener(new MainBulkDigitOneLongClickListener(this));
        // A view holds only one click listener, so this replaces the selectDigit tap that the loop
        // set on digit_2. Long-press listeners are separate and sit alongside.
        findViewById(R.id.digit_2).setOnClickListener(new MultiClickListener(27, this));
        findViewById(R.id.digit_3).setOnLongClickListener(new BulkLongClickListener(this, 0));
        // This replaces the loop's selectDigit tap on digit_4.
        findViewById(R.id.digit_4).setOnClickListener(new MainBulkClickListener(this, 2));
        findViewById(R.id.digit_5).setOnLongClickListener(new MainBulkLongClickListener(this, 1));
        // This replaces the loop's selectDigit tap on digit_7. Its long press is set on the next
        // line.
        findViewById(R.id.digit_7).setOnClickListener(new MainBulkClickListener(this, 0));
        findViewById(R.id.digit_7).setOnLongClickListener(new BulkLongClickListener(this, 1));
        findViewById(R.id.digit_9).setOnLongClickListener(new MainBulkLongClickListener(this, 2));
        findViewById(R.id.submit).setOnClickListener(new MainBulkClickListener(this, 1));
        findViewById(R.id.back).setOnClickListener(new MainBulkCloseListener(this));
        getOnBackPressedDispatcher().addCallback(this, new MainBulkBackCallback(this));
        // Built after the views are bound.
        betConfirm = new BetConfirmView(this);
        // Registered in onCreate, before the activity starts.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ResultListener(23, this));
    }

    /** After a relock, the session message's button opens the MPIN lock through lockScreenLauncher. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        return new DialogButtonClickListener(this, dialog, 10);
    }

    /** Bets the typed amount on the digit of the key pressed, in the chosen session. */
    public void selectDigit(String digit) {
        String amount = amountInput.getText().toString();
        // Read on every key press, falling back to DEFAULT_MIN_BET when nothing is stored. A
        // stored value must be a whole number.
        int minimum = Integer.parseInt(getSharedPreferences("cuevasoft", 0)
                .getString("min_single_bet_amount", String.valueOf(AppConstants.DEFAULT_MIN_BET)));
        // The empty check comes first, so parseInt never sees "". An amount equal to the minimum
        // passes: with a minimum of 10, "10" is accepted and "9" is refused.
        if (amount.isEmpty() || Integer.parseInt(amount) < minimum) {
            amountInput.setError("Enter valid amount");
            return;
        }
        // Each bet adds one entry to each of the three lists, so index i stays one bet. The
        // session is taken at the moment of the press.
        numbers.add(digit);
        amounts.add(amount);
        types.add(session == 0 ? "OPEN" : "CLOSE");
        // A running sum. For example, 10 on digit 3 and then 20 on digit 7 give 30.
        totalAmount += Integer.parseInt(amount);
    }

    /** Called when LockScreen answers OK. Nothing here comes from the server; the bets stay. */
    public void refresh() {
    }
}

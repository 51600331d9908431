package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apna555.R;

import java.util.ArrayList;

import app.listeners.ResultListener;
import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.BidHistoryAdapter;
import app.ui.BulkPannaClickListener;
import app.ui.DialogClickListener2;
import app.ui.IndexCallback;
import app.ui.SinglePannaBulkBackCallback;
import app.ui.SinglePannaBulkClickListener;
import app.ui.SinglePannaClickListener;

/**
 * Single patti bets, one by one or in bulk: a digit key bets the typed amount on every single
 * patti of the list whose digits add up to that digit (the last digit of the sum).
 */
public class single_panna_bulk extends BackgroundActivity implements IndexCallback {
    /** A marker read by the option buttons' listener; nothing sets it. */
    public static int screenId;

    public String market;
    public String gameType;
    /** "1" when the market's open session still takes bets (extra "open_av"). */
    public String modeFlag;
    /** 0 for the open session (first tab), 1 for the close session (second tab). */
    public int session;
    /** The single pattis of the game, as the game screen sent them in "list". */
    public ArrayList<String> validNumbers;
    /**
     * bidNumbers, bidAmounts and sessionTypes are parallel: index i of each is one bet.
     */
    public ArrayList<String> bidNumbers = new ArrayList<>();
    public ArrayList<String> bidAmounts = new ArrayList<>();
    /** The session of each bet: "" for jodi, otherwise "OPEN" or "CLOSE". */
    public ArrayList<String> sessionTypes = new ArrayList<>();
    public int totalAmount;
    public TextView firstTab;
    public TextView secondTab;
    public EditText numberInput;
    public EditText amountInput;
    public RecyclerView bidList;
    public TextView bidCountView;
    public TextView totalView;
    public DrawerLayout panel;
    public BetConfirmView betConfirm;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        market = getIntent().getStringExtra("market");
        gameType = getIntent().getStringExtra("game");
        // A missing "open_av" counts as "0", which moves the screen to the close tab further down.
        modeFlag = getIntent().hasExtra("open_av") ? getIntent().getStringExtra("open_av") : "0";
        validNumbers = getIntent().hasExtra("list")
                ? (ArrayList<String>) getIntent().getSerializableExtra("list") : new ArrayList<>();
        setContentView(R.layout.single_panna_bulk);
        firstTab = findViewById(R.id.open);
        secondTab = findViewById(R.id.close);
        numberInput = findViewById(R.id.number);
        amountInput = findViewById(R.id.amount);
        bidList = findViewById(R.id.recycler);
        bidCountView = findViewById(R.id.count);
        totalView = findViewById(R.id.total);
        panel = findViewById(R.id.drawer);
        firstTab.setOnClickListener(new BulkPannaClickListener(this, 0));
        secondTab.setOnClickListener(new SinglePannaClickListener(this, 0));
        findViewById(R.id.add).setOnClickListener(new SinglePannaBulkClickListener(this, 0));
        findViewById(R.id.back).setOnClickListener(new SinglePannaClickListener(this, 1));
        // The keypad: a digit key bets the amount on every single patti whose digits add up to it.
        int[] keys = {R.id.digit_0, R.id.digit_1, R.id.digit_2, R.id.digit_3, R.id.digit_4, R.id.digit_5,
                R.id.digit_6, R.id.digit_7, R.id.digit_8, R.id.digit_9};
        // Each key's lambda captures its own digit string, so key 3 calls selectDigit("3").
        for (int digit = 0; digit < keys.length; digit++) {
            String text = String.valueOf(digit);
            findViewById(keys[digit]).setOnClickListener(view -> selectDigit(text));
        }
        // A view holds only one click listener. These calls replace the keypad listeners just set
        // for keys 0, 1, 4, 5, 6 and 9, so those keys no longer call selectDigit directly.
        findViewById(R.id.digit_0).setOnClickListener(new BulkPannaClickListener(this, 1));
        findViewById(R.id.digit_1).setOnClickListener(new SinglePannaBulkClickListener(this, 1));
        findViewById(R.id.digit_4).setOnClickListener(new BulkPannaClickListener(this, 2));
        findViewById(R.id.digit_5).setOnClickListener(new SinglePannaClickListener(this, 2));
        findViewById(R.id.digit_6).setOnClickListener(new SinglePannaBulkClickListener(this, 2));
        findViewById(R.id.digit_9).setOnClickListener(new BulkPannaClickListener(this, 3));
        betConfirm = new BetConfirmView(this);
        // The confirm step reads totalAmount and the three lists as they stand when submit is
        // tapped.
        findViewById(R.id.submit).setOnClickListener(view ->
                betConfirm.showBetConfirm(market, totalAmount, bidNumbers, bidAmounts, sessionTypes, market));
        getOnBackPressedDispatcher().addCallback(this, new SinglePannaBulkBackCallback(this));
        // The bets go to the session that still takes them.
        if (!modeFlag.equals("1")) {
            secondTab.performClick();
        }
        // ResultListener's default result branch is the one for this screen.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ResultListener(29, this));
    }

    /** After a relock, the session message's button opens the MPIN lock through lockScreenLauncher. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        return new DialogClickListener2(this, 11, dialog);
    }

    /** Bets the typed amount on every single patti whose digit sum ends in the given digit. */
    public void selectDigit(String digit) {
        String amount = amountInput.getText().toString();
        // The minimum is stored as a string and falls back to DEFAULT_MIN_BET when nothing is
        // stored.
        int minimum = Integer.parseInt(getSharedPreferences("cuevasoft", 0)
                .getString("min_single_bet_amount", String.valueOf(AppConstants.DEFAULT_MIN_BET)));
        // An empty amount, or one below the minimum, adds no bet and marks the field instead.
        if (amount.isEmpty() || Integer.parseInt(amount) < minimum) {
            amountInput.setError("Enter valid amount");
            return;
        }
        for (String pana : validNumbers) {
            // For example, "123" sums to 6 and matches key 6; "589" sums to 22 and matches key 2.
            int sum = 0;
            for (char c : pana.toCharArray()) {
                sum += c - '0';
            }
            if (String.valueOf(sum % 10).equals(digit)) {
                bidNumbers.add(pana);
                bidAmounts.add(amount);
                sessionTypes.add(gameType.equals("jodi") ? "" : session == 0 ? "OPEN" : "CLOSE");
                // Each matching patti adds the amount once. Three matches at 10 raise the total by
                // 30.
                totalAmount += Integer.parseInt(amount);
            }
        }
        // The list is redrawn even when no patti matched.
        bidList.setLayoutManager(new LinearLayoutManager(this));
        bidList.setAdapter(new BidHistoryAdapter(bidNumbers, bidAmounts, sessionTypes, this));
        // The count and total cover every bet in the lists, not only the ones this key added.
        bidCountView.setText(String.valueOf(bidNumbers.size()));
        totalView.setText(String.valueOf(totalAmount));
    }

    /** Called when LockScreen answers OK. Nothing here comes from the server; the bets stay. */
    public void refresh() {
    }

    /** Deletes the bet at the given row, then shows the new count and total. */
    @Override
    public void onIndex(int selectedIndex) {
        totalAmount = BidHistoryAdapter.removeBet(selectedIndex, bidNumbers, bidAmounts, sessionTypes, bidList, bidCountView, totalView);
    }
}

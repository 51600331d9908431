package com.evveza.androidmatkaa;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui.BackgroundActivity;
import app.ui.BidHistoryAdapter;
import app.ui.IndexCallback;

/**
 * A jodi bet screen where bets are entered by digit: a first digit, a second digit or both pick
 * every jodi of the list that has them, each as a bet of the typed amount.
 */
public class digit_based_jodi extends BackgroundActivity implements IndexCallback {
    public String market;
    public String game;
    public String title;
    /** "1" when the market's open session still takes bets (extra "open_av"). */
    public String openStatus;
    /** 0 for the open session, 1 for the close session. */
    public int session;
    /** The jodis of the game, as the game screen sent them in "list". */
    public ArrayList<String> jodiNumbers;
    public ArrayList<String> numbers = new ArrayList<>();
    public ArrayList<String> amounts = new ArrayList<>();
    /** The session of each bet: "" for jodi, otherwise "OPEN" or "CLOSE". */
    public ArrayList<String> types = new ArrayList<>();
    public int totalAmount;
    public TextView openButton;
    public TextView closeButton;
    public EditText firstDigitInput;
    public EditText secondDigitInput;
    public EditText amountInput;
    public RecyclerView bidList;
    public TextView totalBids;
    public TextView totalAmountView;
    public DrawerLayout overlay;
    public BetConfirmView betConfirm;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        market = getIntent().getStringExtra("market");
        game = getIntent().getStringExtra("game");
        title = market;
        openStatus = getIntent().hasExtra("open_av") ? getIntent().getStringExtra("open_av") : "0";
        jodiNumbers = getIntent().hasExtra("list")
                ? (ArrayList<String>) getIntent().getSerializableExtra("list") : new ArrayList<>();
        betConfirm = new BetConfirmView(this);
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                });
    }

    /** Deletes the bet at the given row, then shows the new count and total. */
    @Override
    public void onIndex(int selectedIndex) {
        totalAmount = BidHistoryAdapter.removeBet(selectedIndex, numbers, amounts, types, bidList, totalBids, totalAmountView);
    }
}

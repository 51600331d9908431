package com.evveza.androidmatkaa;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import com.apna555.R;

import java.util.ArrayList;

import app.click.ClickDispatcher;
import app.listeners.CallbackDispatcher;
import app.ui.ActionClickListener;
import app.ui.BackgroundActivity;
import app.ui.BidHistoryAdapter;
import app.ui.IndexCallback;

/** Single number bets: a number of the game's list and an amount make one bet. */
public class single_bet extends BackgroundActivity implements IndexCallback {
    public String market;
    public String game;
    /** The game ("jodi" bets carry no session). */
    public String gameType;
    /** "1" when the market's open session still takes bets (extra "open_av"). */
    public String openAvailable;
    /** 0 for the open session, 1 for the close session. */
    public int session;
    /** The numbers of the game, as the game screen sent them in "list". */
    public ArrayList<String> validNumbers;
    /**
     * numbers, amounts and sessions are parallel: index i of each is one bet.
     */
    public ArrayList<String> numbers = new ArrayList<>();
    public ArrayList<String> amounts = new ArrayList<>();
    /** The session of each bet: "" for jodi, otherwise "OPEN" or "CLOSE". */
    public ArrayList<String> sessions = new ArrayList<>();
    public int totalAmount;
    public EditText numberInput;
    public EditText amountInput;
    public RecyclerView betList;
    public TextView countText;
    public TextView totalText;
    public BetConfirmView betConfirm;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        market = getIntent().getStringExtra("market");
        game = getIntent().getStringExtra("game");
        // gameType holds the same value as game; a value of "jodi" makes the bets carry no
        // session.
        gameType = game;
        // A missing "open_av" counts as "0", so the bets then go to the close session.
        openAvailable = getIntent().hasExtra("open_av") ? getIntent().getStringExtra("open_av") : "0";
        // A missing "list" becomes an empty list rather than null.
        validNumbers = getIntent().hasExtra("list")
                ? (ArrayList<String>) getIntent().getSerializableExtra("list") : new ArrayList<>();
        // The bets go to the session that still takes them.
        session = openAvailable.equals("1") ? 0 : 1;
        setContentView(R.layout.single_bet);
        numberInput = findViewById(R.id.number);
        amountInput = findViewById(R.id.amount);
        betList = findViewById(R.id.recycler);
        countText = findViewById(R.id.count);
        totalText = findViewById(R.id.total);
        findViewById(R.id.add).setOnClickListener(new ActionClickListener(this, 22));
        findViewById(R.id.submit).setOnClickListener(new ClickDispatcher(23, this));
        betConfirm = new BetConfirmView(this);
        // CallbackDispatcher's default result branch is the one for this screen.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new CallbackDispatcher(28, this));
    }

    /** Called when LockScreen answers OK. Nothing here comes from the server; the bets stay. */
    public void reloadData() {
    }

    /** Deletes the bet at the given row, then shows the new count and total. */
    @Override
    public void onIndex(int selectedIndex) {
        // removeBet returns the new total. It is stored here so that later adds and the confirm
        // step use the reduced amount.
        totalAmount = BidHistoryAdapter.removeBet(selectedIndex, numbers, amounts, sessions, betList, countText, totalText);
    }
}

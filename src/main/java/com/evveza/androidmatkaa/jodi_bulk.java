package com.evveza.androidmatkaa;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.apna555.R;

import java.util.ArrayList;

import app.click.ClickDispatcher;
import app.click.ClickDispatcher2;
import app.click.MultiClickListener;
import app.click.SwitchClickListener;
import app.listeners.ActionListener;
import app.ui.ActionClickListener;
import app.ui.JodiBulkBackCallback;
import app.ui.BackgroundActivity;
import app.ui.BidHistoryAdapter;
import app.ui.IndexCallback;

/** Bulk jodi bets: a jodi of the list and an amount make one bet, many at a time. */
public class jodi_bulk extends BackgroundActivity implements IndexCallback {
    public String market;
    public String game;
    public String gameType;
    /** "1" when the market's open session still takes bets (extra "open_av"). */
    public String openAvailable;
    /** 0 for the open session, 1 for the close session. */
    public int session;
    /** The jodis of the game, as the game screen sent them in "list". */
    public ArrayList<String> validNumbers;
    /**
     * numbers, amounts and types run in parallel: entry i of each describes one bet, so they must
     * always grow and shrink together.
     */
    public ArrayList<String> numbers = new ArrayList<>();
    public ArrayList<String> amounts = new ArrayList<>();
    /** The session of each bet: "" for jodi, otherwise "OPEN" or "CLOSE". */
    public ArrayList<String> types = new ArrayList<>();
    public int totalAmount;
    public TextView openButton;
    public TextView closeButton;
    public EditText numberInput;
    public EditText amountInput;
    public RecyclerView betList;
    public TextView countView;
    public TextView totalView;
    public DrawerLayout panel;
    public BetConfirmView betConfirm;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        market = getIntent().getStringExtra("market");
        game = getIntent().getStringExtra("game");
        gameType = game;
        // Without the extra the value is "0", so the close session is chosen below.
        openAvailable = getIntent().hasExtra("open_av") ? getIntent().getStringExtra("open_av") : "0";
        // Without a "list" extra there are no jodis to check against.
        validNumbers = getIntent().hasExtra("list")
                ? (ArrayList<String>) getIntent().getSerializableExtra("list") : new ArrayList<>();
        setContentView(R.layout.jodi_bulk);
        openButton = findViewById(R.id.open);
        closeButton = findViewById(R.id.close);
        numberInput = findViewById(R.id.number);
        amountInput = findViewById(R.id.amount);
        betList = findViewById(R.id.recycler);
        countView = findViewById(R.id.count);
        totalView = findViewById(R.id.total);
        panel = findViewById(R.id.drawer);
        openButton.setOnClickListener(new MultiClickListener(25, this));
        closeButton.setOnClickListener(new ActionClickListener(this, 19));
        findViewById(R.id.add).setOnClickListener(new ClickDispatcher(20, this));
        findViewById(R.id.submit).setOnClickListener(new SwitchClickListener(25, this));
        findViewById(R.id.back).setOnClickListener(new ClickDispatcher2(23, this));
        // Registered with this activity as its owner, so the callback is dropped when the activity
        // is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new JodiBulkBackCallback(this));
        // The bets go to the session that still takes them.
        if (!openAvailable.equals("1")) {
            // This runs the close button's own listener, so choosing close here takes the same
            // path as a tap.
            closeButton.performClick();
        }
        // Built after the views are bound.
        betConfirm = new BetConfirmView(this);
        // Registration has to happen in onCreate, before the activity is started, as the result
        // API requires.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActionListener(19, this));
    }

    /** Called when LockScreen answers OK. Nothing here comes from the server; the bets stay. */
    public void refresh() {
    }

    /** Deletes the bet at the given row, then shows the new count and total. */
    @Override
    public void onIndex(int selectedIndex) {
        // removeBet drops the same index from all three lists and refreshes the list and both
        // labels.
        totalAmount = BidHistoryAdapter.removeBet(selectedIndex, numbers, amounts, types, betList, countView, totalView);
    }
}

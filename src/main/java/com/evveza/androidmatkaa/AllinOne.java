package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.ActivityHelpers;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.apna555.R;

import app.click.ClickDispatcher2;
import app.click.MultiClickListener;
import app.listeners.CallbackDispatcher;
import app.ui.ActionClickListener;
import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.BetErrorHelper;
import app.ui.BidHistoryAdapter;
import app.ui.IndexCallback;
import app.util.UiHelper;

/**
 * The "all in one" bet screen of a market: bids for the open or close session, placed through the
 * bet confirm panel.
 */
public class AllinOne extends BackgroundActivity implements IndexCallback {
    public String title;
    public String market;
    /** The market's "open_av": "1" while its open session still takes bids. */
    public String marketStatus;
    /** 0 for the open session, 1 for the close session. */
    public int sessionType;
    public ArrayList<String> bidNumbers = new ArrayList<>();
    public ArrayList<String> bidAmounts = new ArrayList<>();
    public ArrayList<String> bidSessions = new ArrayList<>();
    public int totalAmount;
    public TextView openButton;
    public TextView closeButton;
    public RecyclerView bidList;
    public EditText numberInput;
    public EditText amountInput;
    /** The numbers a bet may be on, as the game screen sent them in "list". */
    public List<String> validNumbers;
    public BetConfirmView betConfirm;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        market = getIntent().getStringExtra("market");
        title = market;
        // A missing extra becomes "", which never equals "1".
        marketStatus = getIntent().hasExtra("open_av") ? getIntent().getStringExtra("open_av") : "";
        // Without "list" every typed number is rejected by addBet.
        validNumbers = getIntent().hasExtra("list") ? getIntent().getStringArrayListExtra("list") : new ArrayList<>();
        setContentView(R.layout.all_in_one);
        openButton = findViewById(R.id.open_tab);
        closeButton = findViewById(R.id.close_tab);
        numberInput = findViewById(R.id.number);
        amountInput = findViewById(R.id.amount);
        bidList = findViewById(R.id.bids);
        // The open and close tabs pick the session that later bids are added to.
        openButton.setOnClickListener(new ClickDispatcher2(1, this));
        closeButton.setOnClickListener(new MultiClickListener(1, this));
        findViewById(R.id.add).setOnClickListener(view -> addBet());
        findViewById(R.id.submit).setOnClickListener(new ActionClickListener(this, 0));
        findViewById(R.id.back).setOnClickListener(view -> finish());
        betConfirm = new BetConfirmView(this);
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new CallbackDispatcher(9, this));
    }

    /**
     * The add button: the typed number, if it is one of the game's numbers, at the typed amount (at
     * least the minimum single bet) for the chosen session.
     */
    public void addBet() {
        // An exact string match, so "05" and "5" are different numbers.
        if (!validNumbers.contains(numberInput.getText().toString())) {
            numberInput.setError("Enter valid number");
        } else if (UiHelper.isEmpty(amountInput) || UiHelper.readInt(amountInput) < ActivityHelpers.readIntPreference(new StringBuilder(), AppConstants.DEFAULT_MIN_BET, "", getSharedPreferences("cuevasoft", 0), "min_single_bet_amount")) {
            BetErrorHelper.showAmountError(this);
        } else {
            // The three bid lists stay parallel: index i of each is one bid, and onIndex removes
            // the same index from all three.
            bidNumbers.add(numberInput.getText().toString());
            bidAmounts.add(amountInput.getText().toString());
            bidSessions.add(sessionType == 0 ? "OPEN" : "CLOSE");
            // A running total; onIndex recomputes it from bidAmounts instead.
            totalAmount += UiHelper.readInt(amountInput);
            // A new adapter is made for every change instead of notifying the old one.
            UiHelper.useLinearLayout(1, bidList);
            bidList.setAdapter(new BidHistoryAdapter(bidNumbers, bidAmounts, bidSessions, this));
        }
    }

    /** After a relock, the session message's button opens the MPIN lock through lockScreenLauncher. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        return new app.ui.ClickDispatcher(this, 0, dialog);
    }

    /**
     * Called when LockScreen answers OK. Nothing on this screen comes from the server, so the bids
     * already made stay as they are.
     */
    public void reloadData() {
    }

    /** A bid's delete icon was tapped: the bid leaves the lists and the list is drawn again. */
    @Override
    public void onIndex(int selectedIndex) {
        // The index comes from the adapter row and must be in range for all three lists.
        bidNumbers.remove(selectedIndex);
        bidAmounts.remove(selectedIndex);
        bidSessions.remove(selectedIndex);
        UiHelper.useLinearLayout(1, bidList);
        bidList.setAdapter(new BidHistoryAdapter(bidNumbers, bidAmounts, bidSessions, this));
        // Recomputed from the remaining amounts: after removing a bid of 5 from 5, 10 and 20, the
        // total is 30.
        totalAmount = 0;
        for (int i = 0; i < bidAmounts.size(); i++) {
            totalAmount += Integer.parseInt(bidAmounts.get(i));
        }
    }
}

package com.evveza.androidmatkaa;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.ActivityHelpers;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.apna555.R;

import app.click.ClickDispatcher;
import app.click.ClickDispatcher2;
import app.click.MultiClickListener;
import app.listeners.ResultListener;
import app.ui.BackgroundActivity;
import app.ui.BidHistoryAdapter;
import app.ui.IndexCallback;
import app.ui.OddEvenClickListener;
import app.util.UiHelper;

/**
 * Odd/even bets: the five odd or the five even digits at the typed amount, for the open or the
 * close session, placed through the bet confirm panel.
 */
public class OddEven extends BackgroundActivity implements IndexCallback {
    public String marketName;
    /** 0 for the open session, 1 for the close session. */
    public int sessionType;
    /**
     * bidNumbers, bidAmounts and bidSessions are parallel lists: index i of each is one bid. Every
     * change must touch all three at the same index.
     */
    public ArrayList<String> bidNumbers = new ArrayList<>();
    public ArrayList<String> bidAmounts = new ArrayList<>();
    public ArrayList<String> bidSessions = new ArrayList<>();
    public int totalAmount;
    public EditText amountInput;
    public CheckBox oddCheck;
    public CheckBox evenCheck;
    public TextView firstButton;
    public TextView secondButton;
    public TextView oddTab;
    public TextView evenTab;
    public RecyclerView bidList;
    public TextView countText;
    public TextView totalText;
    public BetConfirmView betConfirm;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the intent has no "market" extra.
        marketName = getIntent().getStringExtra("market");
        setContentView(R.layout.odd_even);
        // The open tab goes by two names (firstButton, oddTab), and so does the close tab.
        firstButton = oddTab = findViewById(R.id.open_tab);
        secondButton = evenTab = findViewById(R.id.close_tab);
        oddCheck = findViewById(R.id.odd);
        evenCheck = findViewById(R.id.even);
        amountInput = findViewById(R.id.amount);
        bidList = findViewById(R.id.bids);
        countText = findViewById(R.id.count);
        totalText = findViewById(R.id.total);
        oddTab.setOnClickListener(new ClickDispatcher(10, this));
        secondButton.setOnClickListener(new OddEvenClickListener(this, 0));
        findViewById(R.id.add).setOnClickListener(new ClickDispatcher2(5, this));
        findViewById(R.id.submit).setOnClickListener(new OddEvenClickListener(this, 1));
        findViewById(R.id.back).setOnClickListener(new MultiClickListener(12, this));
        betConfirm = new BetConfirmView(this);
        // Registered in onCreate because the launcher must exist before the activity starts.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ResultListener(8, this));
    }

    /**
     * Called when LockScreen answers OK. Nothing on this screen comes from the server, so the bids
     * already made stay as they are.
     */
    public void refresh() {
    }

    /** A bid's delete icon was tapped: the bid leaves the lists and the list, count and total are redrawn. */
    @Override
    public void onIndex(int selectedIndex) {
        // These calls are remove(int), so they remove by position. An index outside the lists
        // throws IndexOutOfBoundsException before any list changes.
        bidNumbers.remove(selectedIndex);
        bidAmounts.remove(selectedIndex);
        bidSessions.remove(selectedIndex);
        UiHelper.useLinearLayout(1, bidList);
        // A fresh adapter is set rather than the old one updated, so the positions it reports
        // match the shortened lists.
        bidList.setAdapter(new BidHistoryAdapter(bidNumbers, bidAmounts, bidSessions, this));
        ActivityHelpers.setCountText(bidNumbers, new StringBuilder(), "", countText);
        // The total is rebuilt from scratch: amounts "10" and "25" give 35. A non-numeric amount
        // throws NumberFormatException, and a total above Integer.MAX_VALUE wraps around.
        totalAmount = 0;
        for (int i = 0; i < bidAmounts.size(); i++) {
            totalAmount += Integer.parseInt(bidAmounts.get(i));
        }
        UiHelper.appendAndShow(new StringBuilder(), totalAmount, "", totalText);
    }
}

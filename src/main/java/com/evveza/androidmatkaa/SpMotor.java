package com.evveza.androidmatkaa;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.ActivityHelpers;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.apna555.R;

import app.click.ClickDispatcher;
import app.click.MultiClickListener;
import app.click.SwitchClickListener;
import app.listeners.ActionListener;
import app.ui.ActionClickListener;
import app.ui.BackgroundActivity;
import app.ui.BidHistoryAdapter;
import app.ui.IndexCallback;
import app.util.UiHelper;

/**
 * SP motor bets: every valid pana made of the typed digits becomes a bet of the typed amount, for
 * the open or the close session, placed through the bet confirm panel.
 */
public class SpMotor extends BackgroundActivity implements IndexCallback {
    /**
     * The three lists below hold one bid per index: numbers.get(i), amounts.get(i) and
     * types.get(i) together make bid i.
     */
    public String market;
    /** The market's "open_av": "1" while its open session still takes bids. */
    public String openAvailable;
    /** The panas a bet may be on, as the game screen sent them in "list". */
    public List<String> validPanas;
    /** 0 for the open session, 1 for the close session. */
    public int session;
    /** The typed digits, each once. */
    public String uniqueDigits;
    /**
     * Add to and remove from numbers, amounts and types together, or a bid's number, amount and
     * type stop lining up.
     */
    public ArrayList<String> numbers = new ArrayList<>();
    public ArrayList<String> amounts = new ArrayList<>();
    public ArrayList<String> types = new ArrayList<>();
    /**
     * Kept as the sum of amounts. It is counted again from the list after each delete, not
     * adjusted.
     */
    public int totalAmount;
    public EditText amountInput;
    public EditText digitsInput;
    public TextView openButton;
    public TextView closeButton;
    public TextView submitButton;
    public RecyclerView bidList;
    public TextView countView;
    public TextView totalView;
    public BetConfirmView betConfirm;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        market = getIntent().getStringExtra("market");
        // A missing "open_av" becomes "" instead of null.
        openAvailable = getIntent().hasExtra("open_av") ? getIntent().getStringExtra("open_av") : "";
        // A missing "list" gives an empty list, so no pana counts as valid.
        validPanas = getIntent().hasExtra("list") ? getIntent().getStringArrayListExtra("list") : new ArrayList<>();
        setContentView(R.layout.sp_motor);
        openButton = findViewById(R.id.open_tab);
        closeButton = findViewById(R.id.close_tab);
        digitsInput = findViewById(R.id.digits);
        amountInput = findViewById(R.id.amount);
        bidList = findViewById(R.id.bids);
        countView = findViewById(R.id.count);
        totalView = findViewById(R.id.total);
        submitButton = findViewById(R.id.submit);
        openButton.setOnClickListener(new MultiClickListener(15, this));
        closeButton.setOnClickListener(new ActionClickListener(this, 12));
        findViewById(R.id.add).setOnClickListener(new ClickDispatcher(13, this));
        submitButton.setOnClickListener(new SwitchClickListener(14, this));
        findViewById(R.id.back).setOnClickListener(view -> finish());
        betConfirm = new BetConfirmView(this);
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActionListener(12, this));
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
        // All three lists lose the same index so they stay aligned. The index must be in range, or
        // remove throws IndexOutOfBoundsException.
        numbers.remove(selectedIndex);
        amounts.remove(selectedIndex);
        types.remove(selectedIndex);
        UiHelper.useLinearLayout(1, bidList);
        // A new adapter over the same lists, so the positions it reports match these indexes
        // again.
        bidList.setAdapter(new BidHistoryAdapter(numbers, amounts, types, this));
        ActivityHelpers.setCountText(numbers, new StringBuilder(), "", countView);
        totalAmount = 0;
        for (int i = 0; i < amounts.size(); i++) {
            // Each amount must be a whole-number string, or parseInt throws NumberFormatException.
            // For example, amounts "10" and "25" give 35.
            totalAmount += Integer.parseInt(amounts.get(i));
        }
        UiHelper.appendAndShow(new StringBuilder(), totalAmount, "", totalView);
    }
}

package com.evveza.androidmatkaa;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.apna555.R;

import app.listeners.ResultListener;
import app.ui.ActionClickListener;
import app.ui.BackgroundActivity;
import app.ui.BetAmountAdapter;

/**
 * A bet grid: one amount per number of the game's list. The submit button keeps the rows with an
 * amount other than "0" and hands them to the bet confirm panel.
 */
public class betting extends BackgroundActivity {
    public String market;
    public String title;
    public String gameType;
    /** The numbers of the grid, as the game screen sent them in "list". */
    public ArrayList digits;
    /** The amount typed for each row of digits, "0" for an empty row. */
    public ArrayList<String> enteredAmounts = new ArrayList<>();
    public ArrayList<String> numbers = new ArrayList<>();
    public ArrayList<String> amounts = new ArrayList<>();
    public ArrayList<String> sessions = new ArrayList<>();
    public int totalAmount;
    public Spinner sessionSpinner;
    /** The grid: one row per number, with its amount field. */
    public RecyclerView amountGrid;
    public BetAmountAdapter adapter;
    public TextView countView;
    public TextView totalView;
    public BetConfirmView betConfirm;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        market = getIntent().getStringExtra("market");
        gameType = getIntent().getStringExtra("game");
        title = market;
        // The list arrives as a raw Serializable. A missing "list" gives an empty grid with no
        // rows.
        digits = getIntent().hasExtra("list") ? (ArrayList) getIntent().getSerializableExtra("list") : new ArrayList();
        // One "0" per number, so enteredAmounts is the same size as digits and set(position) in
        // onAmount stays in range.
        for (int i = 0; i < digits.size(); i++) {
            enteredAmounts.add("0");
        }
        setContentView(R.layout.betting);
        sessionSpinner = findViewById(R.id.session);
        amountGrid = findViewById(R.id.bids);
        countView = findViewById(R.id.count);
        totalView = findViewById(R.id.total);
        amountGrid.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BetAmountAdapter(digits, this::onAmount);
        amountGrid.setAdapter(adapter);
        findViewById(R.id.submit).setOnClickListener(new ActionClickListener(this, 15));
        findViewById(R.id.back).setOnClickListener(view -> finish());
        betConfirm = new BetConfirmView(this);
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ResultListener(14, this));
    }

    /**
     * A row's amount changed (AmountTextWatcher): it is kept for that row, and the count of the rows
     * with an amount and their total are shown.
     */
    public void onAmount(int position) {
        // The row's current text is taken from the adapter. It must be a whole-number string, or
        // parseInt below throws.
        enteredAmounts.set(position, adapter.zeroes.get(position));
        int count = 0;
        totalAmount = 0;
        for (String amount : enteredAmounts) {
            // The total is counted from every row on each change. For example, rows "10", "0" and
            // "25" give a total of 35 and a count of 2.
            totalAmount += Integer.parseInt(amount);
            // A row counts unless its text is exactly "0". A row reading "00" still counts, though
            // it adds nothing to the total.
            count += amount.equals("0") ? 0 : 1;
        }
        countView.setText("" + count);
        totalView.setText("" + totalAmount);
    }

    /**
     * Called when LockScreen answers OK. Nothing on this screen comes from the server, so the
     * amounts already typed stay as they are.
     */
    public void refresh() {
    }
}

package com.evveza.androidmatkaa;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.apna555.R;

import app.listeners.ResultListener;
import app.ui.ActionClickListener;
import app.ui.BackgroundActivity;
import app.ui.BetAdapter;

/**
 * A jodi bet grid with its own confirm dialog: one amount per jodi of the list. The submit button
 * checks the total against the limits and the wallet, then places the non-zero rows.
 */
public class jodi_betting extends BackgroundActivity {
    public String market;
    public String title;
    public String gameType;
    /** The jodis of the grid, as the game screen sent them in "list". */
    public ArrayList digits;
    /** The amount typed for each row of digits, "0" for an empty row. */
    public ArrayList<String> enteredAmounts = new ArrayList<>();
    public ArrayList<String> numbers = new ArrayList<>();
    public ArrayList<String> amounts = new ArrayList<>();
    public ArrayList<String> sessions = new ArrayList<>();
    /** The sum of enteredAmounts. */
    public int totalAmount;
    public Spinner sessionSpinner;
    /** The grid: one row per number, with its amount field. */
    public RecyclerView amountGrid;
    public BetAdapter adapter;
    public TextView countView;
    public TextView totalView;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        market = getIntent().getStringExtra("market");
        gameType = getIntent().getStringExtra("game");
        title = gameType;
        // Without a "list" extra the grid starts empty and has no rows to bet on.
        digits = getIntent().hasExtra("list") ? (ArrayList) getIntent().getSerializableExtra("list") : new ArrayList();
        // One "0" per jodi keeps enteredAmounts the same length as digits, so onAmount can set any
        // grid position by index.
        for (int i = 0; i < digits.size(); i++) {
            enteredAmounts.add("0");
        }
        setContentView(R.layout.jodi_betting);
        sessionSpinner = findViewById(R.id.session);
        amountGrid = findViewById(R.id.bids);
        countView = findViewById(R.id.count);
        totalView = findViewById(R.id.total);
        // Four jodis per grid row.
        amountGrid.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter reports a changed row by its position, which onAmount uses as the index into
        // enteredAmounts.
        adapter = new BetAdapter(digits, this::onAmount);
        amountGrid.setAdapter(adapter);
        findViewById(R.id.submit).setOnClickListener(new ActionClickListener(this, 18));
        findViewById(R.id.back).setOnClickListener(view -> finish());
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ResultListener(20, this));
    }

    /**
     * A row's amount changed (BetAmountWatcher): it is kept for that row, and the count of the rows
     * with an amount and their total are shown.
     */
    public void onAmount(int position) {
        // The count and total are rebuilt from every row rather than adjusted, so an edited row is
        // counted once. For example, rows "10", "0" and "25" give a count of 2 and a total of 35.
        enteredAmounts.set(position, adapter.amounts.get(position));
        int count = 0;
        totalAmount = 0;
        for (String amount : enteredAmounts) {
            totalAmount += Integer.parseInt(amount);
            // A row counts only when its text is not exactly "0".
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

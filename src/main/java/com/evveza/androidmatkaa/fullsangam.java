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
import androidx.recyclerview.widget.RecyclerView;

import com.apna555.R;

import java.util.ArrayList;

import app.click.ClickDispatcher;
import app.click.SwitchClickListener;
import app.ui.BackgroundActivity;
import app.ui.BidHistoryAdapter;
import app.ui.DialogButtonClickListener;
import app.ui.FullSangamBackCallback;
import app.ui.IndexCallback;

/** The full sangam bet screen: an open pana and a close pana make one bet of the typed amount. */
public class fullsangam extends BackgroundActivity implements IndexCallback {
    /** A marker the lock-screen dialog button reads; nothing sets it. */
    public static int staticFlag;

    public String market;
    public String game;
    /** Every pana, as the game screen sent them in "list". */
    public ArrayList<String> validNumbers;
    /**
     * numbers, amounts and types are parallel: row i of betList is numbers[i], amounts[i] and
     * types[i]. removeBet edits all three together, so they must always keep the same length.
     */
    public ArrayList<String> numbers = new ArrayList<>();
    public ArrayList<String> amounts = new ArrayList<>();
    public ArrayList<String> types = new ArrayList<>();
    /**
     * The sum of the amounts. It is reset from removeBet's result so it matches the list once a
     * row is gone.
     */
    public int totalAmount;
    public EditText firstInput;
    public EditText secondInput;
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
        // Without a "list" extra the screen gets an empty list, never null. The unchecked cast
        // throws ClassCastException if "list" holds something other than an ArrayList.
        validNumbers = getIntent().hasExtra("list")
                ? (ArrayList<String>) getIntent().getSerializableExtra("list") : new ArrayList<>();
        setContentView(R.layout.fullsangam);
        firstInput = findViewById(R.id.first);
        secondInput = findViewById(R.id.second);
        amountInput = findViewById(R.id.amount);
        betList = findViewById(R.id.recycler);
        countView = findViewById(R.id.count);
        totalView = findViewById(R.id.total);
        panel = findViewById(R.id.drawer);
        findViewById(R.id.add).setOnClickListener(new ClickDispatcher(18, this));
        findViewById(R.id.submit).setOnClickListener(new SwitchClickListener(21, this));
        // Back goes through FullSangamBackCallback instead of finishing at once.
        getOnBackPressedDispatcher().addCallback(this, new FullSangamBackCallback(this));
        betConfirm = new BetConfirmView(this);
        // registerForActivityResult must be called before the activity is started, so it happens
        // in onCreate. This screen ignores the result.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                });
    }

    /** After a relock, the session message's button opens the MPIN lock through lockScreenLauncher. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        return new DialogButtonClickListener(this, dialog, 7);
    }

    /** Deletes the bet at the given row, then shows the new count and total. */
    @Override
    public void onIndex(int selectedIndex) {
        // Kept equal to what removeBet returns, so the field and totalView agree.
        totalAmount = BidHistoryAdapter.removeBet(selectedIndex, numbers, amounts, types, betList, countView, totalView);
    }
}

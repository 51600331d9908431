package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import com.apna555.R;

import java.util.ArrayList;

import app.click.ClickDispatcher2;
import app.click.SwitchClickListener;
import app.ui.BackgroundActivity;
import app.ui.BidHistoryAdapter;
import app.ui.DialogClickListener2;
import app.ui.IndexCallback;

/**
 * The half sangam bet screen: a pana and a digit make one bet of the typed amount. Extra "type"
 * "0" takes the pana first, "1" takes the digit first.
 */
public class halfsangam extends BackgroundActivity implements IndexCallback {
    /** A marker read by the add button's listener; nothing sets it. */
    public static int clinitTrigger;

    public String marketName;
    public String gameName;
    /** The panas and digits of the game, as the game screen sent them in "list". */
    public ArrayList<String> validPanas;
    /**
     * numbers, amounts and types are parallel, one entry per row of betList. removeBet edits all
     * three together.
     */
    public ArrayList<String> numbers = new ArrayList<>();
    public ArrayList<String> amounts = new ArrayList<>();
    public ArrayList<String> types = new ArrayList<>();
    public int totalAmount;
    public EditText firstInput;
    public EditText secondInput;
    public EditText amountInput;
    public RecyclerView betList;
    public TextView countView;
    public TextView totalView;
    public BetConfirmView betConfirm;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        marketName = getIntent().getStringExtra("market");
        gameName = getIntent().getStringExtra("game");
        // Without a "list" extra the screen gets an empty list, never null. The unchecked cast
        // throws ClassCastException if "list" holds something other than an ArrayList.
        validPanas = getIntent().hasExtra("list")
                ? (ArrayList<String>) getIntent().getSerializableExtra("list") : new ArrayList<>();
        setContentView(R.layout.halfsangam);
        firstInput = findViewById(R.id.first);
        secondInput = findViewById(R.id.second);
        amountInput = findViewById(R.id.amount);
        betList = findViewById(R.id.recycler);
        countView = findViewById(R.id.count);
        totalView = findViewById(R.id.total);
        // Type "1" takes the digit first.
        if ("1".equals(getIntent().getStringExtra("type"))) {
            firstInput.setHint(R.string.bet_digit);
            secondInput.setHint(R.string.bet_pana);
        }
        // Kind 24 of SwitchClickListener; other screens use other kinds of the same class.
        findViewById(R.id.add).setOnClickListener(new SwitchClickListener(24, this));
        findViewById(R.id.submit).setOnClickListener(new ClickDispatcher2(22, this));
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
        return new DialogClickListener2(this, 9, dialog);
    }

    /** Deletes the bet at the given row, then shows the new count and total. */
    @Override
    public void onIndex(int selectedIndex) {
        // Kept equal to what removeBet returns, so the field and totalView agree.
        totalAmount = BidHistoryAdapter.removeBet(selectedIndex, numbers, amounts, types, betList, countView, totalView);
    }
}

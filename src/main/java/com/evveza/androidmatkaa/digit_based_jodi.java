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

import app.click.ClickDispatcher2;
import app.click.MultiClickListener;
import app.click.SwitchClickListener;
import app.ui.ActionClickListener;
import app.ui.BackgroundActivity;
import app.ui.BidHistoryAdapter;
import app.ui.ClickDispatcher;
import app.ui.DigitBasedJodiBackCallback;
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
    /**
     * numbers, amounts and types are parallel: index i of each is one bet. They must grow and
     * shrink together.
     */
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
        // A missing extra counts as "0", so the close session is picked below.
        openStatus = getIntent().hasExtra("open_av") ? getIntent().getStringExtra("open_av") : "0";
        // A missing list gives an empty one, so digits then pick no jodi. The cast is unchecked.
        jodiNumbers = getIntent().hasExtra("list")
                ? (ArrayList<String>) getIntent().getSerializableExtra("list") : new ArrayList<>();
        setContentView(R.layout.digit_based_jodi);
        openButton = findViewById(R.id.open);
        closeButton = findViewById(R.id.close);
        firstDigitInput = findViewById(R.id.first_digit);
        secondDigitInput = findViewById(R.id.second_digit);
        amountInput = findViewById(R.id.amount);
        bidList = findViewById(R.id.recycler);
        totalBids = findViewById(R.id.count);
        totalAmountView = findViewById(R.id.total);
        overlay = findViewById(R.id.drawer);
        openButton.setOnClickListener(new SwitchClickListener(19, this));
        closeButton.setOnClickListener(new ClickDispatcher2(18, this));
        findViewById(R.id.add).setOnClickListener(new MultiClickListener(22, this));
        findViewById(R.id.submit).setOnClickListener(new ActionClickListener(this, 17));
        getOnBackPressedDispatcher().addCallback(this, new DigitBasedJodiBackCallback(this));
        // The bets go to the session that still takes them.
        if (!openStatus.equals("1")) {
            // performClick runs closeButton's listener, so it must come after the listeners are
            // set above.
            closeButton.performClick();
        }
        betConfirm = new BetConfirmView(this);
        // registerForActivityResult must be called before the activity is started, so it stays in
        // onCreate. The result is ignored.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                });
    }

    /** After a relock, the session message's button opens the MPIN lock through lockScreenLauncher. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        return new ClickDispatcher(this, 10, dialog);
    }

    /** Deletes the bet at the given row, then shows the new count and total. */
    @Override
    public void onIndex(int selectedIndex) {
        // The returned total replaces totalAmount, so it follows the three lists after the delete.
        totalAmount = BidHistoryAdapter.removeBet(selectedIndex, numbers, amounts, types, bidList, totalBids, totalAmountView);
    }
}

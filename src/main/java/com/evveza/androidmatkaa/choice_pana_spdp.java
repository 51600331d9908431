package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import com.apna555.R;

import java.util.ArrayList;

import app.click.ClickDispatcher;
import app.click.ClickDispatcher2;
import app.click.MultiClickListener;
import app.click.SwitchClickListener;
import app.ui.ChoicePanaBackCallback;
import app.ui.BackgroundActivity;
import app.ui.BidHistoryAdapter;
import app.ui.DialogClickListener2;
import app.ui.IndexCallback;

/**
 * The "Choice panna" bet screen: digits typed in up to three positions pick every SP, DP or TP
 * pana (as ticked) that matches them, each as a bet of the typed amount.
 */
public class choice_pana_spdp extends BackgroundActivity implements IndexCallback {
    public String market;
    public String game;
    /** "1" when the market's open session still takes bets (extra "open_av"). */
    public String sessionFlag;
    /** 0 for the open session (first tab), 1 for the close session (second tab). */
    public int sessionType;
    public ArrayList<String> spPanas = new ArrayList<>();
    public ArrayList<String> dpPanas = new ArrayList<>();
    public ArrayList<String> tpPanas = new ArrayList<>();
    /**
     * bidNumbers, bidAmounts and bidSessions are parallel: index i of each is one bet. They must
     * grow and shrink together.
     */
    public ArrayList<String> bidNumbers = new ArrayList<>();
    public ArrayList<String> bidAmounts = new ArrayList<>();
    public ArrayList<String> bidSessions = new ArrayList<>();
    public int totalAmount;
    public TextView firstTab;
    public TextView secondTab;
    public EditText firstDigitInput;
    public EditText secondDigitInput;
    public EditText thirdDigitInput;
    public EditText amountInput;
    public CheckBox spCheck;
    public CheckBox dpCheck;
    public CheckBox tpCheck;
    public RecyclerView bidList;
    public TextView countText;
    public TextView totalText;
    public PopupWindow popup;
    public BetConfirmView betConfirm;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        market = getIntent().getStringExtra("market");
        game = getIntent().getStringExtra("game");
        // A missing extra counts as "0", so the close session is picked below.
        sessionFlag = getIntent().hasExtra("open_av") ? getIntent().getStringExtra("open_av") : "0";
        // Every pana, by how many different digits it has.
        spPanas.addAll(games.panas(3));
        dpPanas.addAll(games.panas(2));
        tpPanas.addAll(games.panas(1));
        setContentView(R.layout.choice_pana_spdp);
        firstTab = findViewById(R.id.open);
        secondTab = findViewById(R.id.close);
        spCheck = findViewById(R.id.sp);
        dpCheck = findViewById(R.id.dp);
        tpCheck = findViewById(R.id.tp);
        firstDigitInput = findViewById(R.id.first_digit);
        secondDigitInput = findViewById(R.id.second_digit);
        thirdDigitInput = findViewById(R.id.third_digit);
        amountInput = findViewById(R.id.amount);
        bidList = findViewById(R.id.recycler);
        countText = findViewById(R.id.count);
        totalText = findViewById(R.id.total);
        popup = new PopupWindow(this);
        firstTab.setOnClickListener(new ClickDispatcher(17, this));
        secondTab.setOnClickListener(new SwitchClickListener(18, this));
        findViewById(R.id.add).setOnClickListener(new ClickDispatcher2(16, this));
        findViewById(R.id.submit).setOnClickListener(new MultiClickListener(21, this));
        getOnBackPressedDispatcher().addCallback(this, new ChoicePanaBackCallback(this));
        // The bets go to the session that still takes them.
        if (!sessionFlag.equals("1")) {
            // performClick runs the second tab's listener, so it must come after the listeners are
            // set above.
            secondTab.performClick();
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
        return new DialogClickListener2(this, 6, dialog);
    }

    /** Deletes the bet at the given row, then shows the new count and total. */
    @Override
    public void onIndex(int selectedIndex) {
        // The returned total replaces totalAmount, so it follows the three lists after the delete.
        totalAmount = BidHistoryAdapter.removeBet(selectedIndex, bidNumbers, bidAmounts, bidSessions, bidList, countText, totalText);
    }
}

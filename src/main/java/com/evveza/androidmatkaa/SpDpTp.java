package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ActivityHelpers;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.apna555.R;

import app.listeners.ResultListener;
import app.ui.ActionClickListener;
import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.BetErrorHelper;
import app.ui.BidHistoryAdapter;
import app.util.UiHelper;

/** SP/DP/TP bets (single, double and triple panas), placed through the bet confirm panel. */
public class SpDpTp extends BackgroundActivity {
    public String title;
    public String market;
    public ArrayList<String> numbers = new ArrayList<>();
    public ArrayList<String> amounts = new ArrayList<>();
    public ArrayList<String> sessions = new ArrayList<>();
    public int totalAmount;
    public EditText digitInput;
    public EditText amountInput;
    public CheckBox spCheck;
    public CheckBox dpCheck;
    public CheckBox tpCheck;
    public RecyclerView bidList;
    public TextView countText;
    public TextView totalText;
    public BetConfirmView betConfirm;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        market = getIntent().getStringExtra("market");
        title = market;
        setContentView(R.layout.sp_dp_tp);
        digitInput = findViewById(R.id.digit);
        spCheck = findViewById(R.id.sp);
        dpCheck = findViewById(R.id.dp);
        tpCheck = findViewById(R.id.tp);
        amountInput = findViewById(R.id.amount);
        bidList = findViewById(R.id.bids);
        countText = findViewById(R.id.count);
        totalText = findViewById(R.id.total);
        findViewById(R.id.add).setOnClickListener(view -> addBets());
        findViewById(R.id.submit).setOnClickListener(new ActionClickListener(this, 11));
        // Back only finishes the screen. The bids made here are dropped with it.
        findViewById(R.id.back).setOnClickListener(view -> finish());
        betConfirm = new BetConfirmView(this);
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ResultListener(11, this));
    }

    /**
     * The add button: every pana of each checked kind (SP: three different digits, DP: two the
     * same, TP: three the same) whose digits add up to the typed digit (the sum's last digit), at
     * the typed amount, which must be at least the minimum single bet.
     */
    public void addBets() {
        // The order matters: the index is how many times the digit changes across the three. 0
        // changes (2,2,2) picks TP, 1 change (1,1,4 or 1,4,4) picks DP, 2 changes (1,2,3) picks
        // SP.
        CheckBox[] kinds = {tpCheck, dpCheck, spCheck};
        // Exactly one character 0-9. "", "10" and " 5" are rejected.
        if (!digitInput.getText().toString().matches("[0-9]")) {
            digitInput.setError("Enter valid digit");
        } else if (!spCheck.isChecked() && !dpCheck.isChecked() && !tpCheck.isChecked()) {
            Toast.makeText(this, "Select SP, DP or TP", Toast.LENGTH_SHORT).show();
        } else if (UiHelper.isEmpty(amountInput) || UiHelper.readInt(amountInput) < ActivityHelpers.readIntPreference(new StringBuilder(), AppConstants.DEFAULT_MIN_BET, "", getSharedPreferences("cuevasoft", 0), "min_single_bet_amount")) {
            BetErrorHelper.showAmountError(this);
        } else {
            // A pana's digits go up, 0 counting as 10, as in the games screen's lists.
            for (int a = 1; a <= 10; a++) {
                for (int b = a; b <= 10; b++) {
                    for (int c = b; c <= 10; c++) {
                        // 10 is 0 modulo 10, so the sum's last digit is unchanged: 1+2+10 = 13
                        // gives digit 3, the same as 1+2+0.
                        if (kinds[(b != a ? 1 : 0) + (c != b ? 1 : 0)].isChecked() && (a + b + c) % 10 == UiHelper.readInt(digitInput)) {
                            // The leading "" makes this string joining, not integer addition: 1,
                            // 2, 10 give "120", not 3.
                            numbers.add("" + a % 10 + b % 10 + c % 10);
                            amounts.add(amountInput.getText().toString());
                            // Every pana from this screen is an OPEN bid.
                            sessions.add("OPEN");
                        }
                    }
                }
            }
            // Bets are appended. Pressing add twice with the same input lists each pana twice.
            showBets();
        }
    }

    /** A bid's delete icon was tapped: the bid leaves the lists. */
    public void removeBet(int index) {
        // The three lists are parallel, so all lose the same position. An index outside them
        // throws IndexOutOfBoundsException before any list changes.
        numbers.remove(index);
        amounts.remove(index);
        sessions.remove(index);
        showBets();
    }

    /** Redraws the bid list, its count and total. */
    private void showBets() {
        UiHelper.useLinearLayout(1, bidList);
        // removeBet is handed to the adapter, so a delete icon reports its position back here.
        bidList.setAdapter(new BidHistoryAdapter(numbers, amounts, sessions, this::removeBet));
        ActivityHelpers.setCountText(numbers, new StringBuilder(), "", countText);
        // The total is rebuilt from scratch: 12 bets of "10" give 120. A non-numeric amount throws
        // NumberFormatException.
        totalAmount = 0;
        for (String amount : amounts) {
            totalAmount += Integer.parseInt(amount);
        }
        UiHelper.appendAndShow(new StringBuilder(), totalAmount, "", totalText);
    }

    /** After a relock, the session message's button opens the MPIN lock through lockScreenLauncher. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        // The 4 selects this screen's action inside app.ui.ClickDispatcher.
        return new app.ui.ClickDispatcher(this, 4, dialog);
    }

    /**
     * Called when LockScreen answers OK. Nothing on this screen comes from the server, so the bids
     * already made stay as they are.
     */
    public void refresh() {
    }
}

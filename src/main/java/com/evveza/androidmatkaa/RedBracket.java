package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import app.click.SwitchClickListener;
import app.ui.ActionClickListener;
import app.ui.BackgroundActivity;
import app.ui.BidHistoryAdapter;
import app.ui.DialogActionClickListener;
import app.ui.IndexCallback;
import app.util.UiHelper;

/**
 * Red bracket bets: the ten half brackets (05, 16 … 94) and/or the ten full brackets (00 … 99) at
 * the typed amount, placed through the bet confirm panel.
 */
public class RedBracket extends BackgroundActivity implements IndexCallback {
    /** Read only to force class initialization. */
    public static int screenId;

    /** The market the bets are for. */
    public String title;
    /**
     * numbers, amounts and types are parallel lists: index i of each is one bid. Every change must
     * touch all three at the same index.
     */
    public ArrayList<String> numbers = new ArrayList<>();
    public ArrayList<String> amounts = new ArrayList<>();
    public ArrayList<String> types = new ArrayList<>();
    public int totalAmount;
    public EditText amountInput;
    public CheckBox halfBracketCheck;
    public CheckBox fullBracketCheck;
    public TextView firstTab;
    public TextView secondTab;
    public RecyclerView bidList;
    public TextView totalBids;
    public TextView totalAmountView;
    public BetConfirmView betConfirm;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the intent has no "market" extra.
        title = getIntent().getStringExtra("market");
        setContentView(R.layout.red_bracket);
        firstTab = findViewById(R.id.open_tab);
        secondTab = findViewById(R.id.close_tab);
        halfBracketCheck = findViewById(R.id.half);
        fullBracketCheck = findViewById(R.id.full);
        amountInput = findViewById(R.id.amount);
        bidList = findViewById(R.id.bids);
        totalBids = findViewById(R.id.count);
        totalAmountView = findViewById(R.id.total);
        firstTab.setOnClickListener(new ClickDispatcher2(7, this));
        secondTab.setOnClickListener(new SwitchClickListener(11, this));
        findViewById(R.id.add).setOnClickListener(new MultiClickListener(13, this));
        findViewById(R.id.submit).setOnClickListener(new ActionClickListener(this, 9));
        findViewById(R.id.back).setOnClickListener(new ClickDispatcher(12, this));
        betConfirm = new BetConfirmView(this);
        // LockScreen's answer needs nothing more from this screen.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        });
    }

    /** After a relock, the session message's button opens the MPIN lock through lockScreenLauncher. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        // The 2 selects this screen's action inside DialogActionClickListener.
        return new DialogActionClickListener(this, 2, dialog);
    }

    /** A bid's delete icon was tapped: the bid leaves the lists and the list, count and total are redrawn. */
    @Override
    public void onIndex(int selectedIndex) {
        // These calls are remove(int), so they remove by position. An index outside the lists
        // throws IndexOutOfBoundsException before any list changes.
        numbers.remove(selectedIndex);
        amounts.remove(selectedIndex);
        types.remove(selectedIndex);
        UiHelper.useLinearLayout(1, bidList);
        // A fresh adapter is set so the positions it reports match the shortened lists.
        bidList.setAdapter(new BidHistoryAdapter(numbers, amounts, types, this));
        ActivityHelpers.setCountText(numbers, new StringBuilder(), "", totalBids);
        // The total is rebuilt from scratch: amounts "50" and "20" give 70. A non-numeric amount
        // throws NumberFormatException, and a total above Integer.MAX_VALUE wraps around.
        totalAmount = 0;
        for (int i = 0; i < amounts.size(); i++) {
            totalAmount += Integer.parseInt(amounts.get(i));
        }
        UiHelper.appendAndShow(new StringBuilder(), totalAmount, "", totalAmountView);
    }
}

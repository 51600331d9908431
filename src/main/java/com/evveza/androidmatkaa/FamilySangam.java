package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.ActivityHelpers;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.apna555.R;

import app.click.ClickDispatcher2;
import app.click.MultiClickListener;
import app.listeners.CallbackDispatcher;
import app.ui.BackgroundActivity;
import app.ui.BidHistoryAdapter;
import app.ui.IndexCallback;
import app.ui.SangamBackCallback;
import app.util.UiHelper;

/**
 * Family sangam bets: every pana of the open pana's family is paired with every pana of the close
 * pana's family ("open - close"), each at the typed amount, and placed through the bet confirm
 * panel.
 */
public class FamilySangam extends BackgroundActivity implements IndexCallback {
    public String market;
    public ArrayList<String> bidNumbers = new ArrayList<>();
    public ArrayList<String> bidAmounts = new ArrayList<>();
    public ArrayList<String> bidSessions = new ArrayList<>();
    public int totalAmount;
    public EditText openInput;
    public EditText closeInput;
    public EditText amountInput;
    public RecyclerView bidList;
    public TextView countText;
    public TextView totalText;
    /** The pana picker; Back closes it before leaving the screen. */
    public PopupWindow popup;
    public BetConfirmView betConfirm;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        market = getIntent().getStringExtra("market");
        setContentView(R.layout.family_sangam);
        openInput = findViewById(R.id.open_pana);
        closeInput = findViewById(R.id.close_pana);
        amountInput = findViewById(R.id.amount);
        bidList = findViewById(R.id.bids);
        countText = findViewById(R.id.count);
        totalText = findViewById(R.id.total);
        // Not shown yet: the panas are typed, so Back has no picker to close first.
        popup = new PopupWindow(this);
        findViewById(R.id.add).setOnClickListener(new ClickDispatcher2(2, this));
        findViewById(R.id.submit).setOnClickListener(new MultiClickListener(7, this));
        // The tap is routed through the dispatcher so that the on-screen back button runs
        // SangamBackCallback, like the system Back.
        findViewById(R.id.back).setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
        betConfirm = new BetConfirmView(this);
        // The callback is tied to this activity's lifecycle, so it is removed when the screen is
        // destroyed.
        getOnBackPressedDispatcher().addCallback(this, new SangamBackCallback(this));
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new CallbackDispatcher(13, this));
    }

    /**
     * The family of a pana: every pana whose digits are the pana's digits or their cuts (the digit
     * plus 5), written in pana order (ascending, 0 last), the pana itself first.
     * Anything but three digits has no family, an empty array.
     */
    public static String[] getFamily(String pana) {
        // For "123" the family is 123, 236, 137, 367, 128, 268, 178, 678.
        ArrayList<String> family = new ArrayList<>();
        // The pana must be exactly three ASCII digits. "12", "1234" or " 123" give an empty
        // family.
        if (!pana.matches("[0-9]{3}")) {
            return new String[0];
        }
        // Bit i of the mask picks the cut for digit i, so the 8 masks cover every mix of digits
        // and cuts.
        for (int mask = 0; mask < 8; mask++) {
            int[] digits = new int[3];
            for (int i = 0; i < 3; i++) {
                int digit = pana.charAt(i) - '0';
                // The cut wraps: 7 becomes 2, and 0 becomes 5.
                digits[i] = (mask & (1 << i)) == 0 ? digit : (digit + 5) % 10;
            }
            StringBuilder member = new StringBuilder();
            // Rank 10 for 0 puts it last. The first member is the pana in pana order, so "105"
            // gives "150" first.
            for (int rank = 1; rank <= 10; rank++) {
                for (int digit : digits) {
                    if ((digit == 0 ? 10 : digit) == rank) {
                        member.append(digit);
                    }
                }
            }
            // Equal digits can give the same member twice: in "112", flipping either 1 gives
            // "126", which is kept once. A family has at most 8 members.
            if (!family.contains(member.toString())) {
                family.add(member.toString());
            }
        }
        return family.toArray(new String[0]);
    }

    /** After a relock, the session message's button opens the MPIN lock through lockScreenLauncher. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        return new app.ui.ClickDispatcher(this, 2, dialog);
    }

    /**
     * Called when LockScreen answers OK. Nothing on this screen comes from the server, so the bids
     * already made stay as they are.
     */
    public void reloadData() {
    }

    /** A bid's delete icon was tapped: the bid leaves the lists and the list, count and total are redrawn. */
    @Override
    public void onIndex(int selectedIndex) {
        // The three lists are parallel, so the same index leaves each. It must be in range.
        bidNumbers.remove(selectedIndex);
        bidAmounts.remove(selectedIndex);
        bidSessions.remove(selectedIndex);
        UiHelper.useLinearLayout(1, bidList);
        bidList.setAdapter(new BidHistoryAdapter(bidNumbers, bidAmounts, bidSessions, this));
        ActivityHelpers.setCountText(bidNumbers, new StringBuilder(), "", countText);
        // The total is recomputed from all bids, e.g. "50" and "25" give 75.
        totalAmount = 0;
        for (int i = 0; i < bidAmounts.size(); i++) {
            totalAmount += Integer.parseInt(bidAmounts.get(i));
        }
        UiHelper.appendAndShow(new StringBuilder(), totalAmount, "", totalText);
    }
}

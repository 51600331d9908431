package com.evveza.androidmatkaa;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.t0_2;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.callbacks2.CallbackDispatcher;
import app.ui.BackgroundActivity;
import app.ui.BidHistoryAdapter;
import app.ui.IndexCallback;

/**
 * The "all in one" bet screen of a market: bids for the open or close session, placed through the
 * bet confirm panel.
 */
public class AllinOne extends BackgroundActivity implements IndexCallback {
    public String title;
    public String market;
    /** The market's "open_av": "1" while its open session still takes bids. */
    public String marketStatus;
    /** 0 for the open session, 1 for the close session. */
    public int sessionType;
    public ArrayList<String> bidNumbers = new ArrayList<>();
    public ArrayList<String> bidAmounts = new ArrayList<>();
    public ArrayList<String> bidSessions = new ArrayList<>();
    public int totalAmount;
    public TextView openButton;
    public TextView closeButton;
    public RecyclerView bidList;
    public BetConfirmView betConfirm;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        market = getIntent().getStringExtra("market");
        title = market;
        marketStatus = getIntent().hasExtra("open_av") ? getIntent().getStringExtra("open_av") : "";
        betConfirm = new BetConfirmView(this);
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new CallbackDispatcher(9, this));
    }

    /**
     * Called when LockScreen answers OK. Nothing on this screen comes from the server, so the bids
     * already made stay as they are.
     */
    public void reloadData() {
    }

    /** A bid's delete icon was tapped: the bid leaves the lists and the list is drawn again. */
    @Override
    public void onIndex(int selectedIndex) {
        bidNumbers.remove(selectedIndex);
        bidAmounts.remove(selectedIndex);
        bidSessions.remove(selectedIndex);
        t0_2.o(1, bidList);
        bidList.setAdapter(new BidHistoryAdapter(bidNumbers, bidAmounts, bidSessions, this));
        totalAmount = 0;
        for (int i = 0; i < bidAmounts.size(); i++) {
            totalAmount += Integer.parseInt(bidAmounts.get(i));
        }
    }
}

package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.apna555.R;

import app.click.MultiClickListener;
import app.listeners.ResultListener;
import app.ui.ActionClickListener;
import app.ui.BackgroundActivity;
import app.ui.BidHistoryClickListener;
import app.ui.DialogClickListener2;
import app.ui.MyBidsClickListener;

/** The bids hub: bid history, wins and results of the main and starline markets. */
public class my_bids extends BackgroundActivity {
    /** A marker read by the history buttons' listener; nothing sets it. */
    public static int screenId;

    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_bids);
        // MyBidsClickListener and BidHistoryClickListener each serve several buttons, told apart
        // by the number passed.
        findViewById(R.id.back).setOnClickListener(new MyBidsClickListener(this, 2));
        findViewById(R.id.bid_history).setOnClickListener(new BidHistoryClickListener(this, 1));
        findViewById(R.id.main_wins).setOnClickListener(new MyBidsClickListener(this, 0));
        findViewById(R.id.starline_wins).setOnClickListener(new BidHistoryClickListener(this, 0));
        findViewById(R.id.starline_results).setOnClickListener(new MultiClickListener(28, this));
        findViewById(R.id.jackpot_results).setOnClickListener(new MyBidsClickListener(this, 1));
        findViewById(R.id.funds).setOnClickListener(new ActionClickListener(this, 1));
        // Registered in onCreate, before the activity starts.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ResultListener(24, this));
    }

    /** Called when LockScreen answers OK; the hub holds nothing that needs loading again. */
    public void refresh() {
    }

    /** After a relock, the session message's button opens the MPIN lock through lockScreenLauncher. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        return new DialogClickListener2(this, 10, dialog);
    }
}

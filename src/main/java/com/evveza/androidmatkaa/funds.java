package com.evveza.androidmatkaa;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.apna555.R;

import app.click.ClickDispatcher2;
import app.click.MultiClickListener;
import app.click.SwitchClickListener;
import app.listeners.ResultListener;
import app.ui.BackgroundActivity;

/**
 * The funds hub: deposit history, the manual deposit requests, withdraw requests, withdraw details
 * and bids.
 */
public class funds extends BackgroundActivity {
    /** A marker read by the withdraw details button's listener; nothing sets it. */
    public static int clinitTrigger;

    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, as registerForActivityResult requires. ResultListener(18)
        // receives LockScreen's answer and leads to refresh().
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ResultListener(18, this));
        setContentView(R.layout.funds);
        findViewById(R.id.deposit_history).setOnClickListener(new ClickDispatcher2(20, this));
        // This button alone opens its screen directly, with no numbered listener.
        findViewById(R.id.manual_requests).setOnClickListener(
                view -> startActivity(new Intent(this, DepositHistory.class)));
        findViewById(R.id.withdraw_requests).setOnClickListener(new MultiClickListener(24, this));
        findViewById(R.id.withdraw_details).setOnClickListener(new SwitchClickListener(22, this));
        // Kind 2 of MultiClickListener; other screens use other kinds of the same class.
        findViewById(R.id.my_bids).setOnClickListener(new MultiClickListener(2, this));
    }

    /** Called when LockScreen answers OK; the hub holds nothing that needs loading again. */
    public void refresh() {
    }
}

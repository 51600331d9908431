package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;
import com.apna555.R;

import app.click.ClickDispatcher;
import app.listeners.CallbackDispatcher;
import app.ui.ActionClickListener;
import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.TopicSwitchListener;
import app.ui.DialogButtonClickListener;
import app.ui.JackpotRequest;
import app.ui.StarlineTimingsListener;
import app.ui.ProgressDialogHelper;

/**
 * The jackpot (Delhi jodi) market's time slots (extra "market"), loaded from the server, with links
 * to their bid and result history and a switch for the "delhi" notification topic.
 */
public class DelhiJodiMarkets extends BackgroundActivity {
    /** Read only to force class initialization. */
    public static int staticFlag;
    public static int INDEX;

    public String market;
    public RecyclerView recyclerView;
    public ProgressDialogHelper loadingDialog;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        market = getIntent().getStringExtra("market");
        loadingDialog = new ProgressDialogHelper(this);
        // LockScreen's OK loads the slots again.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                refresh();
            }
        });
        setContentView(R.layout.timings);
        ((TextView) findViewById(R.id.title)).setText(market);
        SwitchCompat toggle = findViewById(R.id.toggle);
        // The switch starts on only when the stored "delhi" value is "1". An absent value counts
        // as "0".
        toggle.setChecked(getSharedPreferences("cuevasoft", 0).getString("delhi", "0").equals("1"));
        // The listener is set after setChecked, so restoring the stored state does not fire it as
        // a change.
        toggle.setOnCheckedChangeListener(new TopicSwitchListener(this, 0));
        findViewById(R.id.bid_history).setOnClickListener(new ActionClickListener(this, 6));
        findViewById(R.id.result_history).setOnClickListener(new ClickDispatcher(7, this));
        recyclerView = findViewById(R.id.recyclerView);
        // This runs after loadingDialog and recyclerView are set, since refresh uses both.
        refresh();
    }

    /** Shows the loading dialog and asks for the market's time slots; the listeners dismiss it. */
    public void refresh() {
        loadingDialog.show();
        // Each refresh builds a new request queue.
        Volley.newRequestQueue(this).add(new JackpotRequest(this, AppConstants.BASE_URL + "jackpot_timings",
                new StarlineTimingsListener(this, loadingDialog, recyclerView, true), new CallbackDispatcher(12, this)));
    }

    /** After a relock, the session message's button opens the MPIN lock through lockScreenLauncher. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        return new DialogButtonClickListener(this, dialog, 2);
    }
}

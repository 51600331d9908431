/*
 * Shows one starline market's time slots and keeps a notification switch in step with the
 * "starline" preference. onCreate reads the "market" extra and sets the switch from the stored
 * flag. It then wires the notification, bid history and result history buttons, registers the
 * LockScreen launcher and calls onResultOk for the first load. onResultOk shows a progress dialog
 * and queries BASE_URL + "starline_timings" with the encoded market name, passing the dialog and
 * recyclerView straight to the response listener.
 */
package com.evveza.androidmatkaa;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;
import com.apna555.R;
import com.google.firebase.messaging.FirebaseMessaging;

import app.click.ClickDispatcher;
import app.click.ClickDispatcher2;
import app.listeners.ActionListener;
import app.listeners.ResultListener;
import app.ui.ActionClickListener;
import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.ProgressDialogHelper;
import app.ui.ResultOkCallback;
import app.ui.StarlineTimingsRequest;
import app.ui.StarlineTimingsErrorListener;
import app.ui.StarlineTimingsListener;

/**
 * The time slots of a starline market (extra "market"), loaded from the server, with a switch for
 * the market's result notifications ("starline" in the preferences).
 */
public class starline_timings extends BackgroundActivity {
    public String market;
    public SharedPreferences preferences;
    public SwitchCompat toggleSwitch;
    public RecyclerView recyclerView;
    public ProgressDialogHelper progressDialog;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        market = getIntent().getStringExtra("market");
        preferences = getSharedPreferences("cuevasoft", 0);
        setContentView(R.layout.timings);
        ((TextView) findViewById(R.id.title)).setText(market);
        toggleSwitch = findViewById(R.id.toggle);
        // Only a stored "1" turns the switch on; a missing key reads as "0", so on a fresh install
        // the switch starts off.
        toggleSwitch.setChecked(preferences.getString("starline", "0").equals("1"));
        // The switch (un)subscribes the "starline" topic; the completion listeners keep the flag.
        toggleSwitch.setOnCheckedChangeListener((button, checked) -> {
            // checked subscribes and unchecked unsubscribes; the listener is attached only after
            // setChecked above, so restoring the saved state fires neither call.
            if (checked) {
                FirebaseMessaging.getInstance().subscribeToTopic("starline").addOnCompleteListener(new ActionListener(26, this));
            } else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("starline").addOnCompleteListener(new ResultListener(27, this));
            }
        });
        findViewById(R.id.notification).setOnClickListener(new ClickDispatcher2(27, this));
        findViewById(R.id.bid_history).setOnClickListener(new ClickDispatcher(25, this));
        findViewById(R.id.result_history).setOnClickListener(new ActionClickListener(this, 23));
        recyclerView = findViewById(R.id.recyclerView);
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ResultOkCallback(this, 1));
        onResultOk();
    }

    /**
     * Shows the progress dialog and asks for the market's time slots (the market goes in the query);
     * also run when LockScreen answers OK.
     */
    public void onResultOk() {
        // Each load makes a new dialog, and that same instance is handed to the response listener
        // below.
        progressDialog = new ProgressDialogHelper(this);
        progressDialog.show();
        // Uri.encode escapes spaces and other reserved characters in the market name, so "Day
        // Star" goes out as "Day%20Star" in the query.
        Volley.newRequestQueue(this).add(new StarlineTimingsRequest(this, AppConstants.BASE_URL + "starline_timings?market=" + Uri.encode(market),
                new StarlineTimingsListener(this, progressDialog, recyclerView, false), new StarlineTimingsErrorListener(this)));
    }
}

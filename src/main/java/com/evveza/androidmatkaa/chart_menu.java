/*
 * Loads the chart markets of the stored session from the server's "chart_markets" endpoint into a
 * list. reloadData clears markets, shows a new progress dialog and posts the session.
 * ChartMenuResponseListener and ChartMenuErrorListener both get the activity to handle the reply.
 * onCreate registers the launcher's dispatcher and then runs reloadData once.
 */
package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.apna555.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.listeners.CallbackDispatcher;
import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.ChartMenuErrorListener;
import app.ui.ChartMenuResponseListener;
import app.ui.ClickDispatcher;
import app.ui.ProgressDialogHelper;

/** The list of markets that have charts; the response listener fills markets and the list view. */
public class chart_menu extends BackgroundActivity {
    public ProgressDialogHelper progressDialog;
    /**
     * Shared with the response listener through the activity.
     */
    public ArrayList<String> markets = new ArrayList<>();
    public RecyclerView recyclerView;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chart_menu);
        recyclerView = findViewById(R.id.recyclerview);
        // Registered in onCreate, as an activity-result registration must happen before the
        // activity is started.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new CallbackDispatcher(20, this));
        reloadData();
    }

    /** Shows the progress dialog and asks the server for the chart markets of the session. */
    public void reloadData() {
        // Emptied on every reload so a second load starts from nothing instead of adding to the
        // names of the last one.
        markets.clear();
        // A new dialog on each call, replacing the field's previous one.
        progressDialog = new ProgressDialogHelper(this);
        progressDialog.show();
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.POST, AppConstants.BASE_URL + "chart_markets",
                new ChartMenuResponseListener(this), new ChartMenuErrorListener(this)) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Null when no session has been stored in the app's preferences.
                params.put("session", getSharedPreferences("cuevasoft", 0).getString("session", null));
                return params;
            }
        });
    }

    /** After a relock, the session message's button opens the MPIN lock through lockScreenLauncher. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        return new ClickDispatcher(this, 8, dialog);
    }
}

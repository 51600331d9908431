/*
 * Loads the user's request rows from the server's "transactions" endpoint and lists them. onCreate
 * registers the lock-screen launcher, builds the views, shows a progress dialog and posts the
 * stored session with the type filter. show then takes the reply, dismisses the dialog, and either
 * fills the list through a TransactionAdapter or hands the reply to AppConstants.showError. The
 * progress dialog is the state the two methods share.
 */
package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.apna555.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.click.MultiClickListener;
import app.ui.AppConstants;
import app.ui.ErrorResponseListener;
import app.ui.BackgroundActivity;
import app.ui.DialogActionClickListener;
import app.ui.ProgressDialogHelper;
import app.ui.TransactionAdapter;

/** The user's requests of a "type" ("withdraw"): date, amount, account, status and id, loaded from the server. */
public class WithdrawRequests extends BackgroundActivity {
    /** Read only to force class initialization. */
    public static int screenId;

    public String type;
    public ProgressDialogHelper progressDialog;
    public RecyclerView recyclerView;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a "type" extra, the request carries an empty type rather than null.
        type = getIntent().hasExtra("type") ? getIntent().getStringExtra("type") : "";
        // LockScreen's answer needs nothing more from this screen.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        });
        setContentView(R.layout.withdraw_requests);
        recyclerView = findViewById(R.id.list);
        findViewById(R.id.back).setOnClickListener(new MultiClickListener(18, this));
        progressDialog = new ProgressDialogHelper(this);
        // Shown before the request is queued. show dismisses it, and the error listener is handed
        // the same dialog.
        progressDialog.show();
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.POST, AppConstants.BASE_URL + "transactions",
                this::show, new ErrorResponseListener(progressDialog, this)) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The session stored in the app's preferences, or null when none has been stored.
                params.put("session", getSharedPreferences("cuevasoft", 0).getString("session", null));
                params.put("type", type);
                return params;
            }
        });
    }

    /** Lists the server's {@code data} rows ({@code date, amount, remark, type, order_id}); else shows its error. */
    private void show(String response) {
        // Dismissed first so the dialog closes on every path, including the error reply and a
        // parse failure.
        progressDialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            // A reply without "data" is treated as a server error, and its JSON is passed on for
            // display.
            if (!json.has("data")) {
                AppConstants.showError(this, json);
                return;
            }
            ArrayList<String> dates = new ArrayList<>();
            ArrayList<String> remarks = new ArrayList<>();
            ArrayList<String> amounts = new ArrayList<>();
            ArrayList<String> statuses = new ArrayList<>();
            ArrayList<String> ids = new ArrayList<>();
            // Five parallel lists, where index i of each holds row i. A row with "amount":500 adds
            // "500" to amounts, because getString turns the number into text.
            JSONArray data = json.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                dates.add(item.getString("date"));
                amounts.add(item.getString("amount"));
                remarks.add(item.getString("remark"));
                statuses.add(item.getString("type"));
                // A row missing any of the five keys throws, which drops the whole list, including
                // the rows already read.
                ids.add(item.getString("order_id"));
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The argument order differs from the fill order: remarks comes second, and the rows'
            // "type" values go in as statuses.
            recyclerView.setAdapter(new TransactionAdapter(dates, remarks, amounts, statuses, ids));
        } catch (JSONException e) {
            // A parse failure is only logged, so the list stays empty with the dialog already
            // gone.
            e.printStackTrace();
        }
    }

    /** The session dialog's close button: this screen's own dispatcher, which opens LockScreen for a result. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        return new DialogActionClickListener(this, 3, dialog);
    }

}

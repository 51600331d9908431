/*
 * Loads the user's wallet history with one POST and lists it in a RecyclerView split across two
 * tabs. onEntries keeps the reply's "data" array and showTab filters it by the credits flag. Both
 * the tab clicks and the reply go through showTab, so a tab tapped before the reply arrives is the
 * one filled once it does. Each tab click runs its own click listener before switching the list.
 */
package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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

import app.click.ClickDispatcher2;
import app.click.MultiClickListener;
import app.click.SwitchClickListener;
import app.ui.AppConstants;
import app.ui.ErrorResponseListener;
import app.ui.BackgroundActivity;
import app.ui.DialogActionClickListener;
import app.ui.PassbookAdapter;
import app.ui.ProgressDialogHelper;

/**
 * The passbook: every wallet entry with the wallet before and after it, loaded from the server;
 * the first tab lists what came in (credits), the second what went out.
 */
public class passbook extends BackgroundActivity {
    /** A marker read by the lock-screen dialog button; nothing sets it. */
    public static int screenId;

    public TextView firstTab;
    public TextView secondTab;
    public RecyclerView recyclerView;
    public ProgressDialogHelper progressDialog;
    public ActivityResultLauncher<Intent> lockScreenLauncher;
    /** The server's entries, newest first; null until they load. */
    private JSONArray entries;
    /** Whether the first (credit) tab is shown. */
    private boolean credits = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AndroidX needs launchers registered before the activity reaches STARTED, so this is done
        // at the top of onCreate.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                });
        setContentView(R.layout.passbook_book);
        firstTab = findViewById(R.id.first_tab);
        secondTab = findViewById(R.id.second_tab);
        recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Any kind past MultiClickListener's own is its back action.
        findViewById(R.id.back).setOnClickListener(new MultiClickListener(29, this));
        // Both listeners are built once and reused by every tap; each lambda calls its listener
        // before showTab, so the listener's effect comes first.
        SwitchClickListener firstTabListener = new SwitchClickListener(27, this);
        ClickDispatcher2 secondTabListener = new ClickDispatcher2(25, this);
        firstTab.setOnClickListener(view -> {
            firstTabListener.onClick(view);
            showTab(true);
        });
        secondTab.setOnClickListener(view -> {
            secondTabListener.onClick(view);
            showTab(false);
        });
        // Highlights the first tab at start, matching credits starting as true.
        firstTab.setBackgroundResource(R.drawable.selected_tab);
        progressDialog = new ProgressDialogHelper(this);
        progressDialog.show();
        // POSTs the session and mobile stored in the "cuevasoft" preferences; the reply goes to
        // onEntries, a network failure to ErrorResponseListener, which gets the same progress
        // dialog.
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.POST, AppConstants.BASE_URL + "wallet-history",
                this::onEntries, new ErrorResponseListener(progressDialog, this)) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("session", getSharedPreferences("cuevasoft", 0).getString("session", null));
                params.put("mobile", getSharedPreferences("cuevasoft", 0).getString("mobile", null));
                return params;
            }
        });
    }

    /**
     * The dialog is dismissed first, so it closes on every path; a reply without "data" goes to
     * AppConstants.showError and leaves entries null, so later tab taps draw nothing.
     */
    private void onEntries(String response) {
        progressDialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            if (!json.has("data")) {
                AppConstants.showError(this, json);
                return;
            }
            entries = json.getJSONArray("data");
            // Draws the tab last chosen, which may have changed while the request was pending.
            showTab(credits);
        } catch (JSONException e) {
            // A reply that is not valid JSON, or whose "data" is not an array, is only logged; the
            // list stays as it was.
            e.printStackTrace();
        }
    }

    /** Lists the credits (first tab) or the debits of the loaded entries. */
    public void showTab(boolean credits) {
        this.credits = credits;
        if (entries == null) {
            return;
        }
        ArrayList<String> dates = new ArrayList<>();
        ArrayList<String> amounts = new ArrayList<>();
        ArrayList<String> types = new ArrayList<>();
        ArrayList<String> remarks = new ArrayList<>();
        ArrayList<String> before = new ArrayList<>();
        ArrayList<String> after = new ArrayList<>();
        // The six lists grow together, so index i in each describes the same entry for
        // PassbookAdapter.
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            // Only type "credit" counts as a credit; any other type, or none (optString gives ""),
            // lands on the second tab. Example: type "debit" with credits true gives false !=
            // true, so the entry is skipped.
            if ("credit".equals(entry.optString("type")) != credits) {
                continue;
            }
            dates.add(entry.optString("date"));
            amounts.add(entry.optString("amount"));
            types.add(entry.optString("type"));
            remarks.add(entry.optString("remark"));
            before.add(entry.optString("balance_before"));
            after.add(entry.optString("balance_after"));
        }
        // A new adapter is set on every switch instead of updating the old one.
        recyclerView.setAdapter(new PassbookAdapter(this, dates, amounts, types, remarks, before, after));
    }

    /** The session dialog's close button: this screen's own dispatcher, which opens LockScreen for a result. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        return new DialogActionClickListener(this, 8, dialog);
    }

}

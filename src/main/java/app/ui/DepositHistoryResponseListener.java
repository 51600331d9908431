/*
 * Volley success callback that fills the deposit history screen. It closes the screen's progress
 * dialog, parses the reply as a JSON object and copies each entry of its data array into six
 * parallel lists. Those lists go to a DepositHistoryAdapter, which is shown in a single-column
 * grid. If any parsing step throws, the reply is passed to AppConstants.showError instead and no
 * adapter is set.
 */
package app.ui;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.Response;
import com.evveza.androidmatkaa.DepositHistory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DepositHistoryResponseListener implements Response.Listener {
    
    public final DepositHistory history;
    
    public DepositHistoryResponseListener(DepositHistory history) {
        this.history = history;
    }
    
    @Override
    public void onResponse(Object response) {
        String reply = (String) response;
        DepositHistory depositHistory = this.history;
        depositHistory.progressDialog.dismiss();
        Log.e("edsa", "efsdc" + reply);
        try {
            JSONObject json = new JSONObject(reply);
            // The six lists stay index-aligned: each loop pass appends one value to every list, so
            // index i in each describes the same entry. A missing field throws before the adapter
            // is built, so partly filled lists are never shown.
            ArrayList amount = new ArrayList();
            ArrayList date = new ArrayList();
            ArrayList opening = new ArrayList();
            ArrayList status = new ArrayList();
            ArrayList title = new ArrayList();
            ArrayList transaction_id = new ArrayList();
            JSONArray entries = json.getJSONArray("data");
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                StringBuilder sb = new StringBuilder();
                // The amount is stored with the rupee sign in front, so an amount of 500 becomes
                // ₹500.
                sb.append("₹");
                sb.append(entry.getString("amount"));
                amount.add(sb.toString());
                transaction_id.add(entry.getString("transaction_id"));
                // The note field fills the list named opening, and the image field fills the list
                // named title; the adapter receives them in that argument order.
                opening.add(entry.getString("note"));
                date.add(entry.getString("date"));
                status.add(entry.getString("status"));
                title.add(entry.getString("image"));
            }
            DepositHistoryAdapter depositHistoryAdapter = new DepositHistoryAdapter(depositHistory, amount, transaction_id, opening, date, status, title);
            // A GridLayoutManager with a span count of 1 lays the rows out as a single column.
            depositHistory.recyclerView.setLayoutManager(new GridLayoutManager(depositHistory, 1));
            depositHistory.recyclerView.setAdapter(depositHistoryAdapter);
        } catch (JSONException e) {
            try {
                // The reply is parsed again for error handling. If it is not JSON at all, the
                // general message is shown.
                AppConstants.showError(depositHistory, new JSONObject(reply));
            } catch (JSONException e1) {
                AppConstants.showError(depositHistory, new JSONObject());
            }
            e.printStackTrace();
            depositHistory.progressDialog.dismiss();
        }
    }
}

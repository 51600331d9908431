/*
 * Builds five parallel lists from the transactions reply, one entry per item of its data array,
 * and sets a new TransactionAdapter on the transactions screen in a one-column grid. The progress
 * dialog is dismissed before parsing begins. The empty view shows when the array has no items or
 * when parsing fails, and in the failure case an error is also shown through
 * AppConstants.showError.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.Response;
import com.evveza.androidmatkaa.transactions;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TransactionsResponseListener implements Response.Listener<String> {
    public final transactions activity;

    public TransactionsResponseListener(transactions transactions) {
        this.activity = transactions;
    }

    @Override
    public final void onResponse(String obj) {
        String str = (String) obj;
        Log.e("res", str);
        transactions transactions = this.activity;
        transactions.progressDialog.dismiss();
        try {
            JSONObject jSONObject = new JSONObject(str);
            ArrayList dates = new ArrayList();
            ArrayList remarks = new ArrayList();
            ArrayList amounts = new ArrayList();
            ArrayList types = new ArrayList();
            ArrayList orderIds = new ArrayList();
            JSONArray items = jSONObject.getJSONArray("data");
            // Every item needs all five keys; one missing key throws into the catch, so no adapter
            // is set and no rows show, even for items that parsed fine.
            for (int i = 0; items.length() > i; i++) {
                JSONObject item = items.getJSONObject(i);
                dates.add(item.getString("date"));
                amounts.add(item.getString("amount"));
                remarks.add(item.getString("remark"));
                types.add(item.getString("type"));
                orderIds.add(item.getString("order_id"));
            }
            // Lists are passed in the order dates, remarks, amounts, types, order ids, so remarks
            // come before amounts here.
            TransactionAdapter transactionAdapter = new TransactionAdapter(dates, remarks, amounts, types, orderIds);
            // A span count of 1 lays the rows out one per line, like a vertical list.
            transactions.recyclerView.setLayoutManager(new GridLayoutManager(transactions, 1));
            transactions.recyclerView.setAdapter(transactionAdapter);
            // dates has one entry per item, so its size tells whether the data array was empty.
            if (dates.isEmpty()) {
                transactions.emptyView.setVisibility(View.VISIBLE);
            } else {
                transactions.emptyView.setVisibility(View.GONE);
            }
        } catch (JSONException e3) {
            // After a failure, the adapter set by an earlier response, if any, stays in place
            // behind the empty view.
            transactions.emptyView.setVisibility(View.VISIBLE);
            try {
                // If the body is not JSON at all, this second parse fails and the general message
                // is shown.
                AppConstants.showError(transactions, new JSONObject(str));
            } catch (JSONException e4) {
                AppConstants.showError(transactions, new JSONObject());
            }
            e3.printStackTrace();
            transactions.progressDialog.dismiss();
        }
    }
}

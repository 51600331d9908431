/*
 * Turns a list reply into a screen's RecyclerView rows. Each branch of onResponse first closes the
 * target screen's progress dialog, so it closes whatever the reply holds. It then asks dataOf for
 * the data array, copies three string fields of each element into parallel lists, and hands an
 * adapter built from them to show. The casts of target follow kind, so the kind passed to the
 * constructor must match the screen object passed with it.
 */
package app.listeners;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.evveza.androidmatkaa.Notifications;
import com.evveza.androidmatkaa.bank_history;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.ui.AppConstants;
import app.ui.HistoryAdapter;
import app.ui.NotificationHistoryAdapter;

/**
 * Replies that fill a screen's list; kind picks the screen (the kinds the screens already use in
 * ActionListener / ResultListener). Kind 10 is Notifications: its {@code data} objects
 * ({@code title, message, date}) become {@link NotificationHistoryAdapter} rows. Any other kind
 * (13) is bank_history: its {@code data} objects ({@code remark, amount, date}) become
 * {@link HistoryAdapter} rows. A reply without {@code data} carries the server's error.
 */
public final class RequestResponseListener implements Response.Listener<String> {
    /**
     * Chooses the branch in onResponse and, with it, the class target is cast to: 10 means
     * Notifications, and every other value means bank_history.
     */
    public final int kind;
    public final Object target;

    public RequestResponseListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResponse(String response) {
        switch (kind) {
            case 10: {
                Notifications notifications = (Notifications) target;
                notifications.progressDialog.dismiss();
                // Null means the reply had no data array or was not JSON; dataOf has already shown
                // the server's error when there was one, so the branch just stops.
                JSONArray data = dataOf(notifications, response);
                if (data == null) {
                    return;
                }
                ArrayList<String> titles = new ArrayList<>();
                ArrayList<String> messages = new ArrayList<>();
                ArrayList<String> dates = new ArrayList<>();
                try {
                    // getString throws if any element lacks one of the three fields, and the catch
                    // then returns before show, so one bad element leaves the list as it was
                    // rather than showing part of it.
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.getJSONObject(i);
                        titles.add(item.getString("title"));
                        messages.add(item.getString("message"));
                        dates.add(item.getString("date"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                show(notifications, notifications.recyclerView, new NotificationHistoryAdapter(titles, messages, dates));
                return;
            }
            default: {
                bank_history history = (bank_history) target;
                history.progressDialog.dismiss();
                JSONArray data = dataOf(history, response);
                if (data == null) {
                    return;
                }
                ArrayList<String> remarks = new ArrayList<>();
                ArrayList<String> amounts = new ArrayList<>();
                ArrayList<String> dates = new ArrayList<>();
                try {
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.getJSONObject(i);
                        remarks.add(item.getString("remark"));
                        amounts.add(item.getString("amount"));
                        dates.add(item.getString("date"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                show(history, history.recyclerView, new HistoryAdapter(remarks, amounts, dates));
                return;
            }
        }
    }

    /** The reply's {@code data} array, or null after showing the server's error. */
    private static JSONArray dataOf(Activity activity, String response) {
        try {
            JSONObject json = new JSONObject(response);
            // This checks only that the key is present, so an empty data array is still returned
            // and yields an empty list rather than an error.
            if (json.has("data")) {
                return json.getJSONArray("data");
            }
            AppConstants.showError(activity, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void show(Activity activity, RecyclerView list, RecyclerView.Adapter<?> adapter) {
        // A fresh LinearLayoutManager is set on every reply, before the adapter, so the list is
        // laid out vertically even on its first fill.
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
    }
}

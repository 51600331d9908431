/*
 * The progress dialog is dismissed before parsing, so it closes on every path, including non-JSON
 * replies that only print a stack trace. Each market object is read field by field into eight
 * lists that share one index, and the layout manager and adapter are installed only after the
 * whole array has been read.
 */
package app.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;
import com.evveza.androidmatkaa.bazar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reply to the bazar screen's request ({@link BazarSessionRequest}): {@code result}, the markets
 * with their times, results and open/close flags as the home screen gets them, becomes the
 * screen's {@link MarketResultAdapter} list.
 */
public final class BazarResponseListener implements Response.Listener<String> {
    public final bazar activity;

    public BazarResponseListener(bazar activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.progressDialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            // A reply without the list (e.g. an ended session) carries the server's error.
            if (!json.has("result")) {
                AppConstants.showError(activity, json);
                return;
            }
            // Entry i of every list describes market i, so the argument order passed below must
            // match MarketResultAdapter's constructor.
            ArrayList<String> names = new ArrayList<>();
            ArrayList<String> results = new ArrayList<>();
            ArrayList<String> isOpen = new ArrayList<>();
            ArrayList<String> openTimes = new ArrayList<>();
            ArrayList<String> closeTimes = new ArrayList<>();
            ArrayList<String> isClose = new ArrayList<>();
            ArrayList<String> openResults = new ArrayList<>();
            ArrayList<String> closeResults = new ArrayList<>();
            JSONArray markets = json.getJSONArray("result");
            for (int i = 0; i < markets.length(); i++) {
                // getString throws when a market lacks any of the eight keys, jumping to the catch
                // before the adapter is set, so one incomplete market leaves the screen's list as
                // it was.
                JSONObject market = markets.getJSONObject(i);
                names.add(market.getString("market"));
                results.add(market.getString("result"));
                isOpen.add(market.getString("is_open"));
                openTimes.add(market.getString("open_time"));
                closeTimes.add(market.getString("close_time"));
                isClose.add(market.getString("is_close"));
                openResults.add(market.getString("open_result"));
                closeResults.add(market.getString("close_result"));
            }
            // Because the adapter is set last, an empty result array still installs an empty list.
            activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            activity.recyclerView.setAdapter(new MarketResultAdapter(activity, names, results, isOpen, openTimes, closeTimes, isClose, openResults, closeResults));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

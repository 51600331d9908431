package app.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;
import com.evveza.androidmatkaa.starline_timings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reply to the starline timings request ({@link SessionRequest}): {@code data}, one object per
 * time slot ({@code market, time, result, bid, is_open}), becomes the screen's
 * {@link MainStarlineAdapter} list.
 */
public final class StarlineTimingsListener implements Response.Listener<String> {
    public final starline_timings activity;

    public StarlineTimingsListener(starline_timings activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.progressDialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            // A reply without the list (e.g. an ended session) carries the server's error.
            if (!json.has("data")) {
                AppConstants.handleError(activity, json);
                return;
            }
            ArrayList<String> markets = new ArrayList<>();
            ArrayList<String> timings = new ArrayList<>();
            ArrayList<String> results = new ArrayList<>();
            ArrayList<String> bids = new ArrayList<>();
            ArrayList<String> openFlags = new ArrayList<>();
            JSONArray slots = json.getJSONArray("data");
            for (int i = 0; i < slots.length(); i++) {
                JSONObject slot = slots.getJSONObject(i);
                markets.add(slot.getString("market"));
                timings.add(slot.getString("time"));
                results.add(slot.getString("result"));
                bids.add(slot.getString("bid"));
                openFlags.add(slot.getString("is_open"));
            }
            activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            activity.recyclerView.setAdapter(new MainStarlineAdapter(activity, markets, timings, results, bids, openFlags));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

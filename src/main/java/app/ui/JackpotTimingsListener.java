package app.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;
import com.evveza.androidmatkaa.DelhiJodiMarkets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reply to the jackpot slots request ({@link JackpotRequest}): {@code data}, one object per time
 * slot ({@code market, time, result, bid, is_open}), becomes the screen's {@link StarlineAdapter} list.
 */
public final class JackpotTimingsListener implements Response.Listener<String> {
    public final DelhiJodiMarkets activity;

    public JackpotTimingsListener(DelhiJodiMarkets activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.loadingDialog.dismiss();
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
            activity.recyclerView.setAdapter(new StarlineAdapter(activity, markets, timings, results, bids, openFlags));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

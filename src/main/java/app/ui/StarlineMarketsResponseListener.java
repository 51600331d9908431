package app.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;
import com.evveza.androidmatkaa.starline_markets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reply to the starline markets request ({@link StarlineSessionRequest}): {@code markets}, an
 * array of market names, becomes the screen's list, one {@link StarlineMarketAdapter} row each.
 */
public final class StarlineMarketsResponseListener implements Response.Listener<String> {
    public final starline_markets activity;

    public StarlineMarketsResponseListener(starline_markets activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // Dismissed first, so the dialog closes on every outcome, including a parse failure.
        activity.progressDialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            // A reply without the list (e.g. an ended session) carries the server's error.
            if (!json.has("markets")) {
                AppConstants.showError(activity, json);
                return;
            }
            JSONArray markets = json.getJSONArray("markets");
            ArrayList<String> names = new ArrayList<>();
            for (int i = 0; i < markets.length(); i++) {
                // An empty array gives an empty list and so an empty screen.
                names.add(markets.getString(i));
            }
            // A new layout manager and adapter on every reply replace any earlier list.
            activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            activity.recyclerView.setAdapter(new StarlineMarketAdapter(activity, names));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

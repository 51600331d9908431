package app.ui;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reply to a market's time slots: the starline timings ({@link StarlineTimingsRequest}) or the jackpot slots
 * ({@link JackpotRequest}). Its {@code data}, one object per time slot ({@code market, time, result,
 * bid, is_open}), becomes the screen's list: {@link MainStarlineAdapter} rows for starline,
 * {@link StarlineAdapter} rows for the jackpot.
 */
public final class StarlineTimingsListener implements Response.Listener<String> {
    public final Activity activity;
    public final ProgressDialogHelper dialog;
    public final RecyclerView recyclerView;
    /**
     * True picks StarlineAdapter and false MainStarlineAdapter; both get the same five lists.
     */
    public final boolean jackpot;

    public StarlineTimingsListener(Activity activity, ProgressDialogHelper dialog, RecyclerView recyclerView, boolean jackpot) {
        this.activity = activity;
        this.dialog = dialog;
        this.recyclerView = recyclerView;
        this.jackpot = jackpot;
    }

    @Override
    public void onResponse(String response) {
        // Dismissed before parsing, so it closes on any reply.
        dialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            // A reply without the list (e.g. an ended session) carries the server's error.
            if (!json.has("data")) {
                AppConstants.showError(activity, json);
                return;
            }
            ArrayList<String> markets = new ArrayList<>();
            ArrayList<String> timings = new ArrayList<>();
            ArrayList<String> results = new ArrayList<>();
            ArrayList<String> bids = new ArrayList<>();
            ArrayList<String> openFlags = new ArrayList<>();
            JSONArray slots = json.getJSONArray("data");
            for (int i = 0; i < slots.length(); i++) {
                // Every slot needs all five keys. A missing one throws and the catch only logs it,
                // so no list is shown, not even for the earlier slots.
                JSONObject slot = slots.getJSONObject(i);
                markets.add(slot.getString("market"));
                timings.add(slot.getString("time"));
                results.add(slot.getString("result"));
                bids.add(slot.getString("bid"));
                // One entry per list per slot keeps index i describing the same slot in all five
                // lists.
                openFlags.add(slot.getString("is_open"));
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(jackpot ? new StarlineAdapter(activity, markets, timings, results, bids, openFlags)
                    : new MainStarlineAdapter(activity, markets, timings, results, bids, openFlags));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

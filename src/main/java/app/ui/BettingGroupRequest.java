package app.ui;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.evveza.androidmatkaa.BettingGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * POST of the bet confirmed on BettingGroup, to the screen's url; it sends what
 * {@link BettingRequest} sends, read from the screen when Volley builds the body.
 */
public final class BettingGroupRequest extends StringRequest {
    public final BettingGroup activity;

    public BettingGroupRequest(BettingGroup activity, String url, BettingGroupResponseListener listener, BettingGroupErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        // The body is read when Volley builds it, not at construction, so the screen's fields must
        // be set before the request is queued.
        Map<String, String> params = new HashMap<>();
        params.put("number", activity.number);
        params.put("amount", activity.amount);
        params.put("bazar", activity.market);
        params.put("total", activity.total + "");
        params.put("game", activity.game);
        params.put("types", activity.types);
        // mobile comes from activity.prefs and session from the "cuevasoft" file. Either is null
        // when it has not been stored.
        params.put("mobile", activity.prefs.getString("mobile", null));
        // timing is sent only for markets that have one.
        if (!activity.timing.equals("")) {
            params.put("timing", activity.timing);
        }
        params.put("session", activity.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).getString("session", null));
        return params;
    }
}

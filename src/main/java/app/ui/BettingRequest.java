/*
 * Sends a bet to the server as a form POST. The constructor fixes the method, the URL and the
 * response and error listeners. Volley calls getParams when it builds the request body, and
 * getParams reads the bet and user fields from the BettingGroup screen at that moment, not when
 * the request was created.
 */
package app.ui;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.evveza.androidmatkaa.BettingGroup;

import java.util.HashMap;
import java.util.Map;

public final class BettingRequest extends StringRequest {
    public final BettingGroup activity;

    public BettingRequest(BettingGroup activity, String url, BettingResponseListener listener, BettingErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("number", activity.number);
        params.put("amount", activity.amount);
        params.put("bazar", activity.market);
        params.put("total", activity.total + "");
        params.put("game", activity.game);
        params.put("types", activity.types);
        // The mobile number comes from the screen's own prefs, while the session below comes from
        // the "cuevasoft" preferences file. If either key is missing, that parameter is null.
        params.put("mobile", activity.prefs.getString("mobile", null));
        // Check if the timing is not empty before adding to params
        if (!activity.timing.equals("")) {
            // Add the timing to the request parameters
            params.put("timing", activity.timing);
        }
        params.put("session", activity.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).getString("session", null));
        return params;
    }
}

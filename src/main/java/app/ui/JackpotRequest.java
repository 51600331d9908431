/*
 * Volley calls getParams only when it sends the request, so the market read from the activity is
 * its value at send time. The reply goes to a StarlineTimingsListener and any failure goes to a
 * CallbackDispatcher.
 */
package app.ui;

import app.listeners.CallbackDispatcher;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.evveza.androidmatkaa.DelhiJodiMarkets;

import java.util.HashMap;
import java.util.Map;

/** POST request for the jackpot market's time slots: the stored session and the screen's market. */
public final class JackpotRequest extends StringRequest {
    public final DelhiJodiMarkets activity;

    public JackpotRequest(DelhiJodiMarkets activity, String url, StarlineTimingsListener listener, CallbackDispatcher errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // If no session is stored in "cuevasoft", getString's default makes the value null.
        params.put("session", activity.getSharedPreferences("cuevasoft", 0).getString("session", null));
        params.put("market", activity.market);
        return params;
    }
}

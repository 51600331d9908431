/*
 * Posts only the stored session token through Volley to load the starline markets; results go to
 * the listeners passed in.
 */
package app.ui;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.evveza.androidmatkaa.starline_markets;

import java.util.HashMap;
import java.util.Map;

public final class StarlineSessionRequest extends StringRequest {
    public final starline_markets activity;

    @Override
    public final Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        starline_markets activity = this.activity;
        // The session is read from a separate named preferences file in mode 0 (MODE_PRIVATE) at
        // send time; if none is saved, null is put in the map.
        params.put("session", activity.getSharedPreferences("cuevasoft", 0).getString("session", (String) null));
        return params;
    }

    public StarlineSessionRequest(starline_markets activity, String url, StarlineMarketsResponseListener responseListener, StarlineMarketsErrorListener errorListener) {
        super(Request.Method.POST, url, responseListener, errorListener);
        this.activity = activity;
    }
}

/*
 * Sends a Volley POST to the given URL whose only form field is the stored session token;
 * responses and failures go to the two listeners passed in.
 */
package app.ui;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.evveza.androidmatkaa.bazar;

import java.util.HashMap;
import java.util.Map;

public final class BazarSessionRequest extends StringRequest {
    public final bazar activity;

    public BazarSessionRequest(bazar activity, String url, BazarResponseListener responseListener, BazarErrorListener networkErrorListener) {
        super(Request.Method.POST, url, responseListener, networkErrorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Read when Volley builds the body, not in the constructor, and null when no session has
        // been saved.
        params.put("session", this.activity.getSharedPreferences("cuevasoft", 0).getString("session", null));
        return params;
    }
}

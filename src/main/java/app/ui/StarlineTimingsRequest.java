/*
 * Posts the starline timings form, whose only field is the session saved in the "cuevasoft"
 * preferences. Volley calls getParams when it builds the body, and the reply and any failure go to
 * the two listeners passed in.
 */
package app.ui;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.evveza.androidmatkaa.starline_timings;

import java.util.HashMap;
import java.util.Map;

public final class StarlineTimingsRequest extends StringRequest {
    public final starline_timings activity;

    public StarlineTimingsRequest(starline_timings activity, String url, StarlineTimingsListener listener, StarlineTimingsErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // A missing saved session is sent as null.
        params.put("session", activity.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).getString("session", null));
        return params;
    }
}

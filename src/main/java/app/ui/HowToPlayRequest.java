/*
 * Builds a Volley POST that asks for the how_to_play content for the stored session. Replies go to
 * the CallbackDispatcher and failures go to the ActionListener passed to the constructor.
 */
package app.ui;

import app.listeners.ActionListener;
import app.listeners.CallbackDispatcher;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import com.evveza.androidmatkaa.howot;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts a form request for the how_to_play content. The current session comes from the
 * "cuevasoft" preferences.
 */
public final class HowToPlayRequest extends StringRequest {
    public final howot activity;

    public HowToPlayRequest(howot activity, String str, CallbackDispatcher responseListener, ActionListener actionListener) {
        super(Request.Method.POST, str, responseListener, actionListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("onlyContent", "how_to_play");
        // Volley calls getParams when it builds the body, so the session is read at send time, not
        // at construction. A missing key puts null in the map.
        hashMap.put("session", this.activity.getSharedPreferences("cuevasoft", 0).getString("session", null));
        return hashMap;
    }
}

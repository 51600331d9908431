/*
 * Builds a Volley POST for the earn screen whose body carries a single session field taken from
 * the activity's shared preferences.
 */
package app.ui;

import app.listeners.ActionListener;
import app.listeners.ResultListener;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.evveza.androidmatkaa.earn;

import java.util.HashMap;
import java.util.Map;

public final class EarnSessionRequest extends StringRequest {
    public final earn activity;

    public EarnSessionRequest(earn earn, String str, ActionListener actionListener, ResultListener resultListener) {
        super(Request.Method.POST, str, actionListener, resultListener);
        this.activity = earn;
    }

    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // getString returns null when no session has been saved, and that value goes into the map
        // as it is.
        params.put("session", this.activity.getSharedPreferences("cuevasoft", 0).getString("session", null));
        return params;
    }
}

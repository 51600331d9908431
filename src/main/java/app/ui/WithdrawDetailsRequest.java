/*
 * Builds the form body for a WithdrawDetails lookup; responses go to the id-specific listeners
 * passed in.
 */
package app.ui;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.evveza.androidmatkaa.WithdrawDetails;

import java.util.HashMap;
import java.util.Map;

/**
 * POST request that sends the stored session with a withdraw-details id.
 */
public final class WithdrawDetailsRequest extends StringRequest {
    public final WithdrawDetails activity;
    public final String id;

    public WithdrawDetailsRequest(WithdrawDetails activity, String url, WithdrawDetailsIdResponseListener ok, WithdrawDetailsIdErrorListener err, String id) {
        super(Request.Method.POST, url, ok, err);
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        // The session is read when Volley asks for params, not in the constructor, and is null if
        // none was saved; the id is sent exactly as given.
        params.put("session", activity.prefs.getString("session", null));
        params.put("id", id);
        return params;
    }
}

/*
 * Builds the referral POST body at send time. Volley calls getParams, which reads the stored
 * session and the earn screen's current referral input, so the code posted is what the field holds
 * when the request goes out, not when it was created.
 */
package app.ui;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.evveza.androidmatkaa.earn;

import java.util.HashMap;
import java.util.Map;

/** POST of the referral code typed on the earn screen, to the screen's referralUrl. */
public final class ReferralRequest extends StringRequest {
    public final earn activity;

    public ReferralRequest(earn activity, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // This is null when no session is stored.
        params.put("session", activity.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).getString("session", null));
        params.put("referral_code", activity.referralInput.getText().toString());
        return params;
    }
}

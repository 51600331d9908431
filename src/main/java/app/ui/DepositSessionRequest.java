/*
 * Volley calls getParams when it builds the POST body, so the session is read from "cuevasoft" at
 * send time, not when the request is made.
 */
package app.ui;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.evveza.androidmatkaa.deposit_money;

import java.util.HashMap;
import java.util.Map;

/**
 * A POST request for a deposit that sends only the stored session as a header.
 */
public final class DepositSessionRequest extends StringRequest {
    public final deposit_money activity;

    public DepositSessionRequest(deposit_money activity, String url, DepositResponseListener responseListener, PaymentErrorListener errorListener) {
        super(Request.Method.POST, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getParams() {
        // Although named headers, this map is what getParams returns, so the session goes in the
        // form body as the field "session".
        Map<String, String> headers = new HashMap<>();
        headers.put("session", activity.getSharedPreferences("cuevasoft", 0).getString("session", null));
        return headers;
    }
}

/*
 * Builds a Volley POST to the given URL whose form body carries the session token from the
 * "cuevasoft" preferences, and passes the reply to the response listener and any failure to the
 * error listener given at construction.
 */
package app.ui;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.evveza.androidmatkaa.bank_history;

import java.util.HashMap;
import java.util.Map;

import app.listeners.RequestResponseListener;

/**
 * A POST request for bank history that sends the stored session as a header.
 */
public final class BankHistoryRequest extends StringRequest {
    /**
     * The screen is used only to reach its shared preferences when the body is built.
     */
    public final bank_history activity;

    public BankHistoryRequest(bank_history activity, String url, RequestResponseListener responseListener, BankHistoryErrorListener errorListener) {
        super(Request.Method.POST, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getParams() {
        Map<String, String> headers = new HashMap<>();
        // The token is read each time the body is built, and the lookup returns null if no session
        // is stored.
        headers.put("session", activity.getSharedPreferences("cuevasoft", 0).getString("session", null));
        return headers;
    }
}

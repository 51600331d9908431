/*
 * Form POST for the Wallet screen whose only parameter is the user's mobile number. Responses go
 * to the given ResultListener and failures to the given RequestErrorHandler.
 */
package app.ui;

import android.content.Context;

import app.handlers.RequestErrorHandler;
import app.listeners.ResultListener;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.evveza.androidmatkaa.Wallet;

import java.util.HashMap;
import java.util.Map;

public final class WalletRequest extends StringRequest {
    public final Wallet activity;

    public WalletRequest(Wallet activity, String url, ResultListener listener, RequestErrorHandler errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Volley calls getParams when it builds the body, so the number is read from the
        // "cuevasoft" preferences at send time. A missing key sends null.
        params.put("mobile", activity.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).getString("mobile", null));
        return params;
    }
}

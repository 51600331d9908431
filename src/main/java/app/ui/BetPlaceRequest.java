/*
 * Volley POST that sends a bet as form fields, reading the stored session when Volley asks for the
 * body rather than when the request is built.
 */
package app.ui;

import android.content.Context;

import app.callbacks.ResponseHandler;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class BetPlaceRequest extends StringRequest {
    public final String number;
    public final String amount;
    public final String market;
    public final String types;
    public final String specialGame;
    public final String timing;
    public final Context context;

    public BetPlaceRequest(String url, ResponseHandler responseHandler, NetworkErrorToastListener errorListener, String number, String amount, String market, String types, String timing, Context context) {
        super(Request.Method.POST, url, responseHandler, errorListener);

        this.number = number;
        this.amount = amount;
        this.market = market;
        this.types = types;
        // Always empty here, but the key is still sent with an empty value.
        this.specialGame = "";
        this.timing = timing;
        this.context = context;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("number", number);
        params.put("amount", amount);
        params.put("market", market);
        params.put("types", types);
        params.put("specialGame", specialGame);
        // timing is left out of the form when empty; it must not be null, since isEmpty is called
        // on it.
        if (!timing.isEmpty()) {
            params.put("timing", timing);
        }
        // Session comes from the "cuevasoft" preferences and is null if none was saved.
        params.put("session", context.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).getString("session", null));
        // Adds the text form of the map built so far, such as "{number=12, amount=50, ...}", so
        // this entry never contains itself; HashMap gives no fixed key order.
        params.put("params", String.valueOf(params));

        return params;
    }
}

/*
 * Carries one bet-placing POST. The constructor only stores the bet fields and a Context. Volley
 * calls getParams when it builds the body, so the form is put together then, from those fields
 * plus the session read from preferences at that moment.
 */
package app.ui;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * POST of the bets confirmed on jodi_betting ("place-bet"): the numbers, amounts and types arrive
 * comma-joined and in step, so index i of each describes one bet.
 */
public final class PlaceBetRequest extends StringRequest {
    public final String numbers;
    public final String amounts;
    public final String title;
    public final String types;
    public final String market;
    public final Context context;

    public PlaceBetRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String numbers, String amounts, String title, String types, String market, Context context) {
        super(Request.Method.POST, url, listener, errorListener);
        this.numbers = numbers;
        this.amounts = amounts;
        this.title = title;
        this.types = types;
        this.market = market;
        this.context = context;
    }

    /**
     * Volley sends this map as a form-encoded POST body, and title goes out under the key "game".
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("number", numbers);
        params.put("amount", amounts);
        params.put("market", market);
        params.put("game", title);
        params.put("types", types);
        // The session is read on every getParams call rather than at construction, and it is null
        // when none is stored.
        params.put("session", context.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).getString("session", null));
        return params;
    }
}

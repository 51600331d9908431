/*
 * Asks the server for WithdrawDetails' saved withdraw methods, sending only the session. The reply
 * goes to WithdrawDetailsListener.
 */
package app.ui;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.evveza.androidmatkaa.WithdrawDetails;

import java.util.HashMap;
import java.util.Map;

public final class WithdrawMethodsRequest extends StringRequest {
    public final WithdrawDetails details;

    public WithdrawMethodsRequest(WithdrawDetails details, String url, WithdrawDetailsListener listener,
            WithdrawDetailsErrorListener errorListener) {
        // A POST, so getParams is sent as the form body.
        super(Request.Method.POST, url, listener, errorListener);
        this.details = details;
    }

    @Override
    public final Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        // Reads the screen's prefs field when Volley builds the body. That field must already be
        // set when the request is queued, or this line throws NullPointerException.
        params.put("session", details.prefs.getString("session", null));
        return params;
    }
}

/*
 * Builds a Volley POST to the given URL whose form body holds only the stored session token.
 * Replies go to the given response listener and failures to the error handler.
 */
package app.ui;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.evveza.androidmatkaa.Notifications;

import java.util.HashMap;
import java.util.Map;

import app.handlers.RequestErrorHandler;
import app.listeners.RequestResponseListener;

public final class NotificationsRequest extends StringRequest {
    public final Notifications activity;

    public NotificationsRequest(Notifications activity, String url, RequestResponseListener responseListener, RequestErrorHandler errorListener) {
        super(Request.Method.POST, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The token is read from the "cuevasoft" preferences each time the body is built, so the
        // latest saved session is sent; the default is null.
        params.put("session", activity.getSharedPreferences("cuevasoft", 0).getString("session", null));
        return params;
    }
}

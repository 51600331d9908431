/*
 * Builds a Volley GET to the given URL that sends the stored session token as an X-Session-Token
 * header rather than in a body. Replies go to the chat response listener and errors to the given
 * handler.
 */
package app.ui;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.evveza.androidmatkaa.ChatStart;

import java.util.HashMap;
import java.util.Map;

import app.callbacks.ChatResponseListener;
import app.callbacks.ResponseHandler;

public final class ChatSessionRequest extends StringRequest {
    public final ChatStart activity;

    public ChatSessionRequest(ChatStart activity, String url, ChatResponseListener responseListener, ResponseHandler errorListener) {
        super(Request.Method.GET, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        // The token is read from the "cuevasoft" preferences each time the headers are built; the
        // header value is null if none is stored.
        params.put("X-Session-Token", activity.getSharedPreferences("cuevasoft", 0).getString("session", null));
        return params;
    }
}

/*
 * Builds a Volley POST that sends the stored session token under "session" and the screen's idea
 * input under "idea". Replies and failures go to the given handlers.
 */
package app.ui;

import androidx.activity.ActivityHelpers;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.evveza.androidmatkaa.SubmitIdea;

import java.util.HashMap;
import java.util.Map;

import app.callbacks.ResponseHandler;
import app.handlers.RequestErrorHandler;

public final class SubmitIdeaRequest extends StringRequest {
    public final SubmitIdea activity;

    public SubmitIdeaRequest(SubmitIdea activity, String url, ResponseHandler responseListener, RequestErrorHandler errorListener) {
        super(Request.Method.POST, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("session", activity.getSharedPreferences("cuevasoft", 0).getString("session", null));
        // The idea input is handed to ActivityHelpers.putTextInMap only when the body is built, so
        // the field is read at send time rather than when the request is constructed.
        ActivityHelpers.putTextInMap(activity.ideaInput, params, "idea");
        return params;
    }
}

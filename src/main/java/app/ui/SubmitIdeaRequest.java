package app.ui;

import com.evveza.androidmatkaa.SubmitIdea;

import java.util.HashMap;
import java.util.Map;

import app.callbacks.ResponseHandler;
import app.handlers.RequestErrorHandler;

/**
 * POST request that submits the idea text together with the stored session.
 */
public final class SubmitIdeaRequest extends l4.i_2 {
    public final SubmitIdea activity;

    public SubmitIdeaRequest(SubmitIdea activity, String url, ResponseHandler responseListener, RequestErrorHandler errorListener) {
        super(1, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> m() {
        HashMap<String, String> params = new HashMap<>();
        params.put("session", activity.getSharedPreferences("cuevasoft", 0).getString("session", null));
        // Copies the idea input into params under the key "idea".
        androidx.activity.k_2.t(activity.ideaInput, params, "idea");
        return params;
    }
}

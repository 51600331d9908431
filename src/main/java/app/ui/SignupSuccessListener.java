package app.ui;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.evveza.androidmatkaa.signup;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to the signup screen's mobile-number check ("checkMobile"): a number the server accepts
 * ({@code success} true) opens the details section, so the next tap registers; otherwise the
 * server's error (e.g. the number is taken) is shown.
 */
public final class SignupSuccessListener implements Response.Listener<String> {
    public final signup activity;

    public SignupSuccessListener(signup activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.e("response", response);
        // Dismissed before parsing, so the dialog closes even when the reply is not JSON.
        activity.progressDialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            // A missing success throws; the catch only logs it, so the details section stays
            // hidden and no error is shown.
            if (json.getBoolean("success")) {
                activity.detailsLayout.setVisibility(View.VISIBLE);
            } else {
                AppConstants.showError(activity, json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

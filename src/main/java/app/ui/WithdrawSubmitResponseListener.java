package app.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.evveza.androidmatkaa.withdraw;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to a withdrawal ({@link WithdrawSubmitRequest}): an accepted request ({@code success}
 * true) shows the server's {@code message} and closes the screen; otherwise the server's error is
 * shown.
 */
public final class WithdrawSubmitResponseListener implements Response.Listener<String> {
    public final withdraw activity;

    public WithdrawSubmitResponseListener(withdraw activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.progressDialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            // A missing "success" key, or a value that is not a boolean, throws; the catch only
            // logs, so the user sees nothing more after the loader closes.
            if (json.getBoolean("success")) {
                // The default text is used when the reply has no "message".
                Toast.makeText(activity, json.optString("message", "Withdraw request sent"), Toast.LENGTH_SHORT).show();
                // The screen closes only on success; on failure it stays open so the amount can be
                // changed.
                activity.finish();
            } else {
                AppConstants.showError(activity, json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

package app.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.evveza.androidmatkaa.TransferCoin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to a coin transfer ({@link TransferCoinRequest}): a done transfer ({@code success} true)
 * shows the server's {@code message} and clears the form; otherwise the server's error is shown.
 */
public final class TransferCoinResponseListener implements Response.Listener<String> {
    public final TransferCoin activity;

    public TransferCoinResponseListener(TransferCoin activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.progressDialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            // A missing success throws; the catch only logs it, so neither the toast nor the error
            // appears.
            if (json.getBoolean("success")) {
                // Falls back to "Coins transferred" when the reply has no message.
                Toast.makeText(activity, json.optString("message", "Coins transferred"), Toast.LENGTH_SHORT).show();
                // The form is cleared only on success, so a refused transfer keeps what was typed.
                activity.amountInput.setText("");
                activity.mobileInput.setText("");
                activity.passwordInput.setText("");
            } else {
                AppConstants.showError(activity, json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

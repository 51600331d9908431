package app.ui;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds a screen for the callbacks that act on it: the back button ({@code ClickDispatcher} kind
 * 2 calls {@code activity.onBackPressed()}) and, as the listener of {@link BettingRequest}, the
 * server's reply to a bet placed from that screen.
 */
public final class BettingResponseListener implements Response.Listener<String> {
    public final Activity activity;

    public BettingResponseListener(Activity activity) {
        this.activity = activity;
    }

    /** A placed bet ({@code success} true) closes the screen; any other reply shows its error. */
    @Override
    public void onResponse(String response) {
        // No progress dialog is closed here. A reply that is not JSON, or that lacks "success", is
        // only logged, so the user sees nothing and the screen stays open.
        try {
            JSONObject json = new JSONObject(response);
            if (json.getBoolean("success")) {
                Toast.makeText(activity, json.optString("message", "Bet placed successfully"), Toast.LENGTH_SHORT).show();
                activity.finish();
            } else {
                AppConstants.showError(activity, json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

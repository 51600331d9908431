package app.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.evveza.androidmatkaa.BettingGroup;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to the bet sent from BettingGroup ({@link BettingGroupRequest}): closes the progress dialog; a placed bet ({@code success} true) ends the screen, any other
 * reply shows the server's error.
 */
public final class BettingGroupResponseListener implements Response.Listener<String> {
    public final BettingGroup activity;

    public BettingGroupResponseListener(BettingGroup activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The dialog is dismissed before parsing, so it closes even for a reply that is not JSON.
        // A missing "success" key throws and is only logged, and the screen stays open.
        activity.progressDialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            if (json.getBoolean("success")) {
                // Shows the server's message when present, otherwise the fixed text.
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

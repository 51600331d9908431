package app.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.evveza.androidmatkaa.profile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to the profile update ({@link ProfileUpdateRequest}): a saved profile ({@code success}
 * true) keeps the typed name and email in "cuevasoft" and shows the server's {@code message};
 * otherwise the server's error is shown.
 */
public final class ProfileResponseListener implements Response.Listener<String> {
    public final profile activity;

    public ProfileResponseListener(profile activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // Dismissed before parsing, so a reply that is not JSON still closes the dialog.
        activity.progressDialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            if (json.getBoolean("success")) {
                // The typed values are stored, not values from the reply. They match what was sent
                // unless the inputs changed meanwhile.
                activity.getSharedPreferences("cuevasoft", 0).edit()
                        .putString("name", activity.nameInput.getText().toString())
                        .putString("email", activity.emailInput.getText().toString())
                        .apply();
                // Falls back to a fixed text when the reply has no message.
                Toast.makeText(activity, json.optString("message", "Profile updated"), Toast.LENGTH_SHORT).show();
            } else {
                AppConstants.showError(activity, json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Handles a failed Volley request from the profile screen, whatever the cause. It logs the stack
 * trace, dismisses the profile's progress dialog, and shows a short toast asking the user to check
 * their connection.
 */
package app.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evveza.androidmatkaa.profile;


public final class ProfileErrorListener implements Response.ErrorListener {
    public final profile activity;

    public ProfileErrorListener(profile profile) {
        this.activity = profile;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        profile profile = this.activity;
        profile.progressDialog.dismiss();
        // The duration value 0 is Toast.LENGTH_SHORT.
        Toast.makeText(profile, "Check your internet connection", 0).show();
    }
}

/*
 * When the profile update request fails, logs the error, closes the profile screen's progress
 * dialog and shows a short internet-connection toast.
 */
package app.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evveza.androidmatkaa.profile;

public final class ProfileUpdateErrorListener implements Response.ErrorListener {
    public final profile activity;

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        profile activity = this.activity;
        activity.progressDialog.dismiss();
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(activity, "Check your internet connection", 0).show();
    }

    public ProfileUpdateErrorListener(profile activity) {
        this.activity = activity;
    }
}

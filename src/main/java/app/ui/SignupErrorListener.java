package app.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evveza.androidmatkaa.signup;

/** The signup OTP request ({@link SignupRequest}) failed to reach the server: closes the progress dialog and tells the user. */
public final class SignupErrorListener implements Response.ErrorListener {
    public final signup activity;

    public SignupErrorListener(signup activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every error kind ends in the same dismiss and connection text, so the dialog never stays
        // open after a failure.
        error.printStackTrace();
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}

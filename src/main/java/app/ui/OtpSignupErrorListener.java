package app.ui;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evveza.androidmatkaa.OTPVerification;
import com.evveza.androidmatkaa.login;

/**
 * An OTP check failed to reach the server, from OTPVerification ({@link OtpSignupRequest}) or
 * from the login screen's signup sheet ({@link LoginOtpCheckRequest}): closes that screen's progress
 * dialog and tells the user.
 */
public final class OtpSignupErrorListener implements Response.ErrorListener {
    /**
     * Stored as Activity. The two constructors limit it to OTPVerification or login, and
     * onErrorResponse casts on that.
     */
    public final Activity activity;

    public OtpSignupErrorListener(OTPVerification verification) {
        this.activity = verification;
    }

    public OtpSignupErrorListener(login loginScreen) {
        this.activity = loginScreen;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        // Each screen has its own progressDialog field, so the cast picks the right one. Any other
        // Activity would fail the login cast.
        if (activity instanceof OTPVerification) {
            ((OTPVerification) activity).progressDialog.dismiss();
        } else {
            ((login) activity).progressDialog.dismiss();
        }
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}

/*
 * Verifies the OTP typed on the signup screen. It shows a progress dialog kept on the screen,
 * sends the OTP to the "verifyOTP" endpoint, and lets the screen's signup response and error
 * listeners handle the answer.
 */
package com.evveza.androidmatkaa;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;

import app.ui.AppConstants;
import app.ui.ProgressDialogHelper;
import app.ui.SignupErrorListener;
import app.ui.SignupRequest;
import app.ui.SignupResponseListener;

/** The OTP sheet's callback on the signup screen: verifies the OTP, which completes the signup. */
public final class SignupOtpListener implements CountdownHolder.OtpCallback {
    public final signup signupActivity;

    public SignupOtpListener(signup signupActivity) {
        this.signupActivity = signupActivity;
    }

    @Override
    public void onOtpEntered(String otp) {
        // Each OTP entry builds a new dialog and replaces the screen's reference to any earlier
        // one.
        signupActivity.progressDialog = new ProgressDialogHelper(signupActivity);
        signupActivity.progressDialog.show();
        SignupRequest request = new SignupRequest(signupActivity, AppConstants.BASE_URL + "verifyOTP",
                new SignupResponseListener(signupActivity), new SignupErrorListener(signupActivity), otp);
        // A 0 ms timeout, which the URL connection treats as no limit, and -1 retries mean the
        // request is sent once and never resent.
        request.setRetryPolicy(new DefaultRetryPolicy(0, -1, 1.0F));
        Volley.newRequestQueue(signupActivity.getApplicationContext()).add(request);
    }
}

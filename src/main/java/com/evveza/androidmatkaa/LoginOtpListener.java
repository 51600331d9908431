/*
 * Runs when the OTP sheet on the login screen reports a typed code. It puts a fresh progress
 * dialog on the login activity, then posts the code to the verifyOTP endpoint.
 * OtpSignupResponseListener and OtpSignupErrorListener, both built on that same activity, handle
 * the answer.
 */
package com.evveza.androidmatkaa;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;

import app.ui.AppConstants;
import app.ui.OtpSignupErrorListener;
import app.ui.LoginOtpCheckRequest;
import app.ui.OtpSignupResponseListener;
import app.ui.ProgressDialogHelper;

/** The OTP sheet's callback on the login screen: verifies the signup OTP for the typed mobile. */
public final class LoginOtpListener implements CountdownHolder.OtpCallback {
    public final login loginActivity;

    public LoginOtpListener(login loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onOtpEntered(String otp) {
        loginActivity.progressDialog = new ProgressDialogHelper(loginActivity);
        loginActivity.progressDialog.show();
        LoginOtpCheckRequest request = new LoginOtpCheckRequest(loginActivity, AppConstants.BASE_URL + "verifyOTP",
                new OtpSignupResponseListener(loginActivity), new OtpSignupErrorListener(loginActivity), otp);
        // A zero timeout and a negative retry count: the request is sent once and is not retried
        // after a failure.
        request.setRetryPolicy(new DefaultRetryPolicy(0, -1, 1.0F));
        Volley.newRequestQueue(loginActivity.getApplicationContext()).add(request);
    }
}

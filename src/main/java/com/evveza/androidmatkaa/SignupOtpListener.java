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
        signup screen = this.signupActivity;
        screen.progressDialog = new ProgressDialogHelper(screen);
        screen.progressDialog.show();
        SignupRequest request = new SignupRequest(screen, AppConstants.apiUrl + "verifyOTP",
                new SignupResponseListener(screen), new SignupErrorListener(screen), otp);
        request.setRetryPolicy(new DefaultRetryPolicy(0, -1, 1.0F));
        Volley.newRequestQueue(screen.getApplicationContext()).add(request);
    }
}

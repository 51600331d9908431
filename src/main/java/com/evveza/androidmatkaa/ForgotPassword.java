package com.evveza.androidmatkaa;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.BackgroundActivity;
import app.ui.ProgressDialogHelper;

/**
 * A new password for the typed mobile: the first request sends an OTP (the OTP part of the form
 * then shows and the mobile is locked), the second carries the OTP with the new password.
 */
public class ForgotPassword extends BackgroundActivity {
    /** The screen, as the Context the listeners show their messages with. */
    public Context activity;
    public EditText mobileInput;
    public EditText passwordInput;
    /** The OTP typed for the second request; "" while none has been asked for. */
    public String otp = "";
    public boolean otpSent;
    public View phoneLayout;
    public View otpLayout;
    /** The resend label: "wait N sec", then the resend text once resending is allowed. */
    public TextView resendText;
    public ProgressDialogHelper loadingDialog;
    /** The resend countdown started when an OTP was sent. */
    public CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        loadingDialog = new ProgressDialogHelper(this);
    }

    /** Shows the OTP part of the form once an OTP was sent, and locks the mobile then. */
    public void refreshViews() {
        otpLayout.setVisibility(otpSent ? View.VISIBLE : View.GONE);
        mobileInput.setEnabled(!otpSent);
    }
}

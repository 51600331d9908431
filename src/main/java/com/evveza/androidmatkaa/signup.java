package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;

import com.android.volley.toolbox.Volley;
import com.apna555.R;

import app.click.ClickDispatcher2;
import app.listeners.ActionListener;
import app.listeners.CallbackDispatcher;
import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.ProgressDialogHelper;
import app.ui.SignupFormRequest;
import app.ui.SignupResponseHandler;

/**
 * Registration. The main button first checks the mobile number and shows the details; then it
 * registers the user, after an OTP sent to the number when the server's "signup_otp" is "1".
 */
public class signup extends BackgroundActivity implements CountdownHolder.CountdownListener {
    /** A marker read by the OTP reply listener; nothing sets it. */
    public static int activityState;

    public EditText mobileInput;
    public EditText nameInput;
    public EditText passwordInput;
    public EditText referralInput;
    /** The name, password and referral fields; GONE until the mobile number is checked. */
    public View detailsLayout;
    public ProgressDialogHelper progressDialog;
    /** The OTP sheet; it also shows the resend countdown. */
    public CountdownHolder otpSheet;
    /** Counts down until the OTP may be sent again. */
    public CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup);
        mobileInput = findViewById(R.id.mobile);
        nameInput = findViewById(R.id.name);
        passwordInput = findViewById(R.id.password);
        referralInput = findViewById(R.id.referral);
        detailsLayout = findViewById(R.id.details);
        // The one button drives both steps: first checking the mobile number, then registering.
        findViewById(R.id.submit).setOnClickListener(new ClickDispatcher2(26, this));
    }

    /** No session yet: nothing to lock. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        return null;
    }

    /** The OTP sheet's "resend": the OTP is sent again. */
    @Override
    public void onAction() {
        // A resend repeats the original request, with a new progress dialog.
        sendSignupOtp();
    }

    /**
     * Asks the server to send the OTP to the typed number; ActionListener's default branch starts
     * the countdown when it is sent, CallbackDispatcher's default branch reports a failure.
     */
    public void sendSignupOtp() {
        // Each send makes a new dialog and replaces the previous one.
        progressDialog = new ProgressDialogHelper(this);
        progressDialog.show();
        // The queue is given the application context, not the activity.
        Volley.newRequestQueue(getApplicationContext()).add(new SignupFormRequest(this, AppConstants.BASE_URL + "sendOTP",
                new ActionListener(28, this), new CallbackDispatcher(28, this)));
    }

    /** Registers the typed details; SignupResponseHandler keeps the session and opens SetMPin. */
    public void registerUser() {
        progressDialog = new ProgressDialogHelper(this);
        progressDialog.show();
        // One handler serves both the reply and the failure of the signup request.
        SignupResponseHandler handler = new SignupResponseHandler(this);
        Volley.newRequestQueue(getApplicationContext()).add(new SignupFormRequest(this, AppConstants.BASE_URL + "signup",
                handler, handler));
    }

    /** The OTP was verified: the registration goes ahead. */
    public void completeSignup() {
        // The OTP path ends in the same registration as the path without an OTP.
        registerUser();
    }
}

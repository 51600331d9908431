package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.Volley;
import com.apna555.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.listeners.ActionListener;
import app.listeners.CallbackDispatcher;
import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.ForgotPasswordRequest;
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
    public EditText otpInput;
    /** The OTP typed for the second request; "" while none has been asked for. */
    public String otp = "";
    /**
     * Chooses what submit does: false asks for an OTP, true sends the password change.
     * refreshViews shows the OTP part from the same flag.
     */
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
        setContentView(R.layout.forgot_password);
        mobileInput = findViewById(R.id.mobile);
        passwordInput = findViewById(R.id.password);
        otpInput = findViewById(R.id.otp);
        phoneLayout = findViewById(R.id.phone_layout);
        otpLayout = findViewById(R.id.otp_layout);
        resendText = findViewById(R.id.resend);
        resendText.setOnClickListener(view -> {
            // The label text is the resend state. Only when it reads exactly the resend string is
            // another OTP asked for. While it shows the countdown, a tap only gets the toast.
            if (resendText.getText().toString().equals(getString(R.string.resend_otp))) {
                sendOtp();
            } else {
                Toast.makeText(this, "Wait before resend", Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.submit).setOnClickListener(view -> {
            // Both requests need a mobile of exactly 10 characters. The check still runs after the
            // OTP is sent, though the field is locked by then.
            if (mobileInput.getText().toString().length() != 10) {
                mobileInput.setError("Enter valid mobile number");
            } else if (!otpSent) {
                sendOtp();
            } else {
                changePassword();
            }
        });
    }

    /** Asks for an OTP (the request without one); CallbackDispatcher kind 14 shows the OTP part. */
    private void sendOtp() {
        // Clearing otp makes ForgotPasswordRequest go out without one, which is what turns this
        // into the OTP request. A resend must not carry an old OTP.
        otp = "";
        loadingDialog.show();
        Volley.newRequestQueue(this).add(new ForgotPasswordRequest(this, AppConstants.BASE_URL + "forgotPassword",
                new CallbackDispatcher(14, this), new ActionListener(7, this)));
    }

    /** Sends the OTP with the new password; once changed, the user logs in with it. */
    private void changePassword() {
        otp = otpInput.getText().toString().trim();
        // Only a 4-character OTP, after trimming, is sent. Anything else marks the field and sends
        // nothing.
        if (otp.length() != 4) {
            otpInput.setError("Enter OTP");
            return;
        }
        loadingDialog.show();
        Volley.newRequestQueue(this).add(new ForgotPasswordRequest(this, AppConstants.BASE_URL + "forgotPassword", response -> {
            loadingDialog.dismiss();
            try {
                JSONObject json = new JSONObject(response);
                if (json.getBoolean("success")) {
                    Toast.makeText(this, json.getString("message"), Toast.LENGTH_SHORT).show();
                    // Closing this screen returns to the previous one, where the user logs in with
                    // the new password.
                    finish();
                } else {
                    AppConstants.showError(this, json);
                }
            } catch (JSONException e) {
                // An answer that is not JSON is only logged. The dialog is already dismissed and
                // the form stays as it was.
                e.printStackTrace();
            }
        }, new ActionListener(7, this)));
    }

    /** Shows the OTP part of the form once an OTP was sent, and locks the mobile then. */
    public void refreshViews() {
        otpLayout.setVisibility(otpSent ? View.VISIBLE : View.GONE);
        // The mobile is locked while an OTP is out, so the password change goes to the number the
        // OTP was sent to.
        mobileInput.setEnabled(!otpSent);
    }

    /** No session yet: nothing to lock. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        return null;
    }
}

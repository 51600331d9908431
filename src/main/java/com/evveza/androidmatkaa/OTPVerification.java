package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.apna555.R;

import app.click.ClickDispatcher2;
import app.click.SwitchClickListener;
import app.ui.BackgroundActivity;
import app.ui.ProgressDialogHelper;
import app.ui.ResendOtpRequest;

/**
 * Verifies the signup OTP sent to the "mobile" extra and answers its caller with the result
 * ("verification", "otp", "userInfo"); the OTP is sent as the screen opens
 * and can be sent again once the 60 second wait is over.
 */
public class OTPVerification extends BackgroundActivity {
    /** Read only to force class initialization. */
    public static int clinitTrigger;

    /** The screen, as the Context the listeners show their messages with. */
    public Context context;
    public String mobile;
    public EditText otpInput;
    /** The resend label: "wait N sec", then the resend text once resending is allowed. */
    public TextView resendText;
    public ProgressDialogHelper progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // A missing "mobile" extra becomes an empty string rather than null. The OTP request is
        // sent either way.
        mobile = getIntent().hasExtra("mobile") ? getIntent().getStringExtra("mobile") : "";
        setContentView(R.layout.otp_verification);
        otpInput = findViewById(R.id.otp);
        resendText = findViewById(R.id.resend);
        resendText.setOnClickListener(new ClickDispatcher2(4, this));
        findViewById(R.id.submit).setOnClickListener(new SwitchClickListener(9, this));
        resendOtp();
    }

    /** The typed OTP. */
    public String getOtp() {
        // Surrounding spaces are dropped, so " 1234 " is read as "1234".
        return otpInput.getText().toString().trim();
    }

    /** Sends the OTP (as the screen opens, and again on Resend) and waits 60 seconds before the next resend. */
    public void resendOtp() {
        ProgressDialogHelper progress = new ProgressDialogHelper(this);
        progress.show();
        // The wait starts from the callback handed to ResendOtpRequest, not from here. The
        // "signup" argument sets this screen apart from the "forgot" recovery flow.
        Volley.newRequestQueue(this).add(new ResendOtpRequest(this, progress, mobile, "signup", this::startResendWait));
    }

    private void startResendWait() {
        // 60000 ms in all, ticking every 1000 ms. Integer division rounds down, so 59400 ms left
        // shows "wait 59 sec". At the end the label shows the resend text again.
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                resendText.setText("wait " + (millisUntilFinished / 1000) + " sec");
            }

            @Override
            public void onFinish() {
                resendText.setText(getString(R.string.resend_otp));
            }
        }.start();
    }

    /** No session yet: nothing to lock. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        return null;
    }
}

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
 * Recovers the account of the stored mobile: the OTP sent to it and a new MPIN log the user in
 * again; the OTP is sent as the screen opens
 * and can be sent again once the 60 second wait is over.
 */
public class ReoverAccount extends BackgroundActivity {
    /** Read only to force class initialization. */
    public static int clinitTrigger;

    /** The screen, as the Context the listeners show their messages with. */
    public Context activityContext;
    public EditText otpInput;
    /** The new MPIN, saved when the account is recovered. */
    public EditText mpinInput;
    /** The resend label: "wait N sec", then the resend text once resending is allowed. */
    public TextView resendText;
    public ProgressDialogHelper progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any request is sent, so the listeners always find a Context.
        activityContext = this;
        setContentView(R.layout.reover_account);
        otpInput = findViewById(R.id.otp);
        mpinInput = findViewById(R.id.pin);
        resendText = findViewById(R.id.resend);
        resendText.setOnClickListener(new ClickDispatcher2(8, this));
        findViewById(R.id.submit).setOnClickListener(new SwitchClickListener(12, this));
        resendOtp();
    }

    /** Sends the OTP (as the screen opens, and again on Resend) and waits 60 seconds before the next resend. */
    public void resendOtp() {
        ProgressDialogHelper progress = new ProgressDialogHelper(this);
        progress.show();
        // The mobile comes from the "cuevasoft" preferences (mode 0, MODE_PRIVATE). It is null
        // when none was stored. "forgot" sets this flow apart from signup.
        Volley.newRequestQueue(this).add(new ResendOtpRequest(this, progress, getSharedPreferences("cuevasoft", 0).getString("mobile", null), "forgot", this::startResendWait));
    }

    private void startResendWait() {
        // 60000 ms in all, ticking every 1000 ms. Integer division rounds down, so 12700 ms left
        // shows "wait 12 sec".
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

    /** The account is being recovered: there is no MPIN to ask for. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        return null;
    }
}

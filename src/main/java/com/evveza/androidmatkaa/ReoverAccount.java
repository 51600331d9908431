package com.evveza.androidmatkaa;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.apna555.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.ErrorResponseListener;
import app.ui.ProgressDialogHelper;

/**
 * Recovers the account of the stored mobile: the OTP sent to it and a new MPIN log the user in
 * again; the OTP can be sent again once the 60 second wait is over.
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
        activityContext = this;
    }

    /** Sends the OTP again and waits 60 seconds before the next resend. */
    public void resendOtp() {
        ProgressDialogHelper progress = new ProgressDialogHelper(this);
        progress.show();
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.POST, AppConstants.apiUrl + "resendOTP", response -> {
            progress.dismiss();
            try {
                JSONObject json = new JSONObject(response);
                if (json.getBoolean("success")) {
                    Toast.makeText(this, "OTP Sent", Toast.LENGTH_SHORT).show();
                    startResendWait();
                } else {
                    AppConstants.showError(this, json);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, new ErrorResponseListener(progress, this)) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("mobile", getSharedPreferences("cuevasoft", 0).getString("mobile", null));
                params.put("type", "forgot");
                return params;
            }
        });
    }

    private void startResendWait() {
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
}

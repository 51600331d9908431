package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.apna555.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.click.ClickDispatcher;
import app.click.SwitchClickListener;
import app.ui.ActionClickListener;
import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.PasswordLoginErrorListener;
import app.ui.LoginMobileRequest;
import app.ui.MobileCheckErrorListener;
import app.ui.LoginOtpTimer;
import app.ui.PasswordLoginRequest;
import app.ui.PasswordLoginResponseListener;
import app.ui.ProgressDialogHelper;

/**
 * Mobile and password login. The main button first checks the mobile number (mode 0), then logs in
 * with the password (mode 1) or signs a new number up (any other mode), through an OTP sheet when
 * the server's "signup_otp" setting is "1".
 */
public class login extends BackgroundActivity implements CountdownHolder.CountdownListener {
    public EditText mobileInput;
    public EditText passwordInput;
    public EditText nameInput;
    /** 0 checks the mobile number, 1 logs in with the password, any other value signs up. */
    public int mode;
    public ProgressDialogHelper progressDialog;
    /** The signup OTP sheet; it also shows the resend countdown. */
    public CountdownHolder otpSheet;
    /** Counts down until the signup OTP may be sent again. */
    private CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        mobileInput = findViewById(R.id.mobile);
        passwordInput = findViewById(R.id.password);
        nameInput = findViewById(R.id.name);
        findViewById(R.id.submit).setOnClickListener(new SwitchClickListener(26, this));
        findViewById(R.id.login).setOnClickListener(new ClickDispatcher(21, this));
        findViewById(R.id.forgot).setOnClickListener(new ActionClickListener(this, 20));
        // The other login screen, where a new account is also created (its signup link).
        findViewById(R.id.login2).setOnClickListener(view -> startActivity(new Intent(this, login2.class)));
    }

    /** No session yet: nothing to lock. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        return null;
    }

    /** The OTP sheet's "resend": the OTP is sent again. */
    @Override
    public void onAction() {
        // Resend goes through the same request, so the countdown restarts only when the server
        // confirms the send.
        requestSignupOtp();
    }

    /** Logs in with the typed mobile number and password. */
    public void attemptLogin() {
        // Only the password is checked here. The mobile number was already checked in mode 0.
        if (passwordInput.getText().toString().isEmpty()) {
            passwordInput.setError("Enter password");
            return;
        }
        // Each request gets its own dialog, and the field always holds the latest one. The answer
        // handlers close whatever the field holds.
        progressDialog = new ProgressDialogHelper(this);
        progressDialog.show();
        Volley.newRequestQueue(getApplicationContext()).add(new PasswordLoginRequest(this, AppConstants.BASE_URL + "login",
                new PasswordLoginResponseListener(this), new PasswordLoginErrorListener(this, 0)));
    }

    /** Asks the server to send the signup OTP to the typed number; the resend countdown starts when it is sent. */
    public void requestSignupOtp() {
        progressDialog = new ProgressDialogHelper(this);
        progressDialog.show();
        Volley.newRequestQueue(getApplicationContext()).add(new LoginMobileRequest(this, AppConstants.BASE_URL + "sendOTP",
                response -> {
                    // Closed first, so the dialog goes away on every answer, including an
                    // unreadable one.
                    progressDialog.dismiss();
                    try {
                        JSONObject json = new JSONObject(response);
                        // getBoolean throws when "success" is missing or not a boolean, and that
                        // lands in the catch below.
                        if (json.getBoolean("success")) {
                            // A running countdown is stopped before a new one starts, so two
                            // timers never update the sheet at once.
                            if (timer != null) {
                                timer.cancel();
                            }
                            // start() returns the timer itself, so the field keeps the running one
                            // for a later cancel.
                            timer = new LoginOtpTimer(this).start();
                        } else {
                            AppConstants.showError(this, json);
                        }
                    } catch (JSONException e) {
                        // An unreadable reply is only logged; the dialog is already closed and the
                        // countdown is left as it was.
                        e.printStackTrace();
                    }
                }, new MobileCheckErrorListener(this)));
    }

    /** Registers the typed name, mobile number and password; the answer is handled as a login. */
    public void signup() {
        progressDialog = new ProgressDialogHelper(this);
        progressDialog.show();
        Volley.newRequestQueue(getApplicationContext()).add(new StringRequest(Request.Method.POST, AppConstants.BASE_URL + "signup",
                new PasswordLoginResponseListener(this), new PasswordLoginErrorListener(this, 1)) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("mobile", mobileInput.getText().toString());
                params.put("name", nameInput.getText().toString());
                params.put("password", passwordInput.getText().toString());
                // ANDROID_ID differs per app signing key and per user on Android 8 and later.
                params.put("deviceid", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                // Maker, model and Android release, joined by spaces.
                params.put("device_info", Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE);
                return params;
            }
        });
    }
}

/*
 * Builds the signup OTP check as a Volley POST, reading the code, the mobile and the launching
 * intent from OTPVerification when the body is built.
 */
package app.ui;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.evveza.androidmatkaa.OTPVerification;

import java.util.HashMap;
import java.util.Map;

/**
 * POST request that sends the entered OTP for signup verification.
 */
public final class OtpSignupRequest extends StringRequest {

    public final OTPVerification verification;

    public OtpSignupRequest(OTPVerification verification, String url, OtpVerificationResponseListener successListener, OtpSignupErrorListener errorListener) {
        super(Request.Method.POST, url, successListener, errorListener);

        this.verification = verification;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("otp", verification.getOtp());
        params.put("mobile", verification.mobile);
        // type is fixed to "signup" for every request of this class.
        params.put("type", "signup");
        // user_login is forwarded only when the intent that started OTPVerification carried that
        // extra.
        if (verification.getIntent().hasExtra("user_login")) {
            params.put("user_login", verification.getIntent().getStringExtra("user_login"));
        }
        return params;
    }
}

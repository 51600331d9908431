/*
 * Volley POST for the signup screen whose body also sets type to "signup". Replies go to
 * SignupResponseListener and failures go to SignupErrorListener.
 */
package app.ui;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import com.evveza.androidmatkaa.signup;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts a signup form carrying the OTP passed in at construction and the mobile number.
 */
public final class SignupRequest extends StringRequest {
    public final signup activity;
    public final String otp;

    public SignupRequest(signup activity, String str, SignupResponseListener signupResponseListener, SignupErrorListener signupErrorListener, String otp) {
        super(Request.Method.POST, str, signupResponseListener, signupErrorListener);
        this.activity = activity;
        this.otp = otp;
    }

    @Override
    public final Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("otp", this.otp);
        // Read from mobileInput when Volley builds the body, so the number is the field's text at
        // send time, not at construction.
        hashMap.put("mobile", this.activity.mobileInput.getText().toString());
        hashMap.put("type", "signup");
        return hashMap;
    }
}

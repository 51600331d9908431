package app.ui;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.evveza.androidmatkaa.ReoverAccount;

import java.util.HashMap;
import java.util.Map;

/**
 * POST of the account-recovery OTP ("verifyForgotOTP"): the typed OTP with the stored mobile
 * number. The new MPIN stays on the device; the reply's listener saves it.
 */
public final class ForgotOtpVerifyRequest extends StringRequest {
    public final ReoverAccount activity;

    public ForgotOtpVerifyRequest(ReoverAccount activity, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The mobile comes from stored preferences, not from a field, and is null if none was
        // saved.
        params.put("mobile", activity.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).getString("mobile", null));
        // Read when Volley builds the body, so this is the OTP as typed at send time.
        params.put("otp", activity.otpInput.getText().toString());
        return params;
    }
}

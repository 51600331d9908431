/*
 * POSTs the OTP from the login screen's signup sheet with type "signup". A reply goes to
 * OtpSignupResponseListener and a network failure goes to OtpSignupErrorListener.
 */
package app.ui;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.evveza.androidmatkaa.login;

import java.util.HashMap;
import java.util.Map;

public final class LoginOtpCheckRequest extends StringRequest {
    /**
     * The OTP is fixed when the request is built. The mobile number is read from the input only
     * when Volley asks for the body.
     */
    public final String otp;
    public final login loginScreen;

    public LoginOtpCheckRequest(login loginScreen, String url, OtpSignupResponseListener responseListener, OtpSignupErrorListener errorListener, String otp) {
        super(Request.Method.POST, url, responseListener, errorListener);
        this.loginScreen = loginScreen;
        this.otp = otp;
    }

    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("otp", otp);
        params.put("mobile", loginScreen.mobileInput.getText().toString());
        params.put("type", "signup");
        return params;
    }
}

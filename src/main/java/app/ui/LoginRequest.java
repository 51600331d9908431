package app.ui;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.evveza.androidmatkaa.LoginUsername;
import com.evveza.androidmatkaa.login2;

import java.util.HashMap;
import java.util.Map;

/**
 * POST of a login form: from login2 ("login") the typed mobile and password; from LoginUsername
 * ("register") the chosen username with the mobile number already verified. The fields are read
 * when Volley builds the body.
 */
public final class LoginRequest extends StringRequest {
    public final Activity screen;

    public LoginRequest(login2 screen, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.screen = screen;
    }

    public LoginRequest(LoginUsername screen, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.screen = screen;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Only two constructors exist, so a screen that is not login2 is always LoginUsername.
        if (screen instanceof login2) {
            login2 login = (login2) screen;
            params.put("mobile", login.mobileInput.getText().toString());
            params.put("password", login.passwordInput.getText().toString());
        } else {
            LoginUsername username = (LoginUsername) screen;
            // Sends the stored, verified mobile rather than a field; the username is trimmed, but
            // the password is sent exactly as typed.
            params.put("mobile", username.mobile);
            params.put("username", username.usernameInput.getText().toString().trim());
        }
        return params;
    }
}

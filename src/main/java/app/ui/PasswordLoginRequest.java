/*
 * The body is read from the login screen's inputs only when Volley calls getParams, so it holds
 * the text as it stands at send time. The listeners passed in decide what happens with the reply
 * or a failure.
 */
package app.ui;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.evveza.androidmatkaa.login;

import java.util.HashMap;
import java.util.Map;

/** POST of the login screen's password step ("login"): the typed mobile number and password. */
public final class PasswordLoginRequest extends StringRequest {
    public final login loginScreen;

    public PasswordLoginRequest(login loginScreen, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.loginScreen = loginScreen;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Neither field is trimmed, unlike the username that LoginRequest sends for LoginUsername.
        params.put("mobile", loginScreen.mobileInput.getText().toString());
        params.put("password", loginScreen.passwordInput.getText().toString());
        return params;
    }
}

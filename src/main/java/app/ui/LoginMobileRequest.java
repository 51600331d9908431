/*
 * Volley POST for the login screen whose only form field comes from ActivityHelpers.putTextInMap
 * with login.mobileInput under the key "mobile".
 */
package app.ui;

import androidx.activity.ActivityHelpers;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.evveza.androidmatkaa.login;

import java.util.HashMap;
import java.util.Map;

public final class LoginMobileRequest extends StringRequest {
    public final login login;

    public LoginMobileRequest(login login, String url, Response.Listener<String> successListener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, successListener, errorListener);

        this.login = login;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        login login = this.login;

        // Runs when Volley builds the body, so the input is read at send time, not at
        // construction.
        ActivityHelpers.putTextInMap(login.mobileInput, params, "mobile");
        return params;
    }
}

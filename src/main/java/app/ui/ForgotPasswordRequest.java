/*
 * getParams runs when Volley builds the request body, not when the request is constructed. It
 * therefore reads the ForgotPassword screen's mobile and password inputs and its otp field as they
 * are at send time. Alongside these it sends the device's Android ID and a text built from the
 * manufacturer, model and OS release.
 */
package app.ui;

import android.os.Build;
import android.provider.Settings;

import androidx.activity.ActivityHelpers;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.evveza.androidmatkaa.ForgotPassword;

import java.util.HashMap;
import java.util.Map;

/**
 * A POST request; the body is built from the form fields in getParams().
 */
public final class ForgotPasswordRequest extends StringRequest {
    public final ForgotPassword activity;

    public ForgotPasswordRequest(ForgotPassword forgotPassword, String str, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, str, listener, errorListener);
        this.activity = forgotPassword;
    }

    @Override
    public final Map<String, String> getParams() {
        HashMap hashMap = new HashMap();
        ForgotPassword forgotPassword = this.activity;
        ActivityHelpers.putTextInMap(forgotPassword.mobileInput, hashMap, "mobile");
        ActivityHelpers.putTextInMap(forgotPassword.passwordInput, hashMap, "password");
        hashMap.put("otp", forgotPassword.otp);
        // ANDROID_ID is a per-device hex string; on Android 8 and later it also differs per app
        // signing key and user.
        hashMap.put("deviceid", Settings.Secure.getString(forgotPassword.getContentResolver(), "android_id"));
        // Fields are joined with single spaces; for example, manufacturer Acme, model X1 and
        // release 13 give "Acme X1 13".
        hashMap.put("device_info", Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE);
        return hashMap;
    }
}

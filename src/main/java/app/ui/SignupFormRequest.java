/*
 * Builds the signup POST body when Volley sends it, reading the signup screen's fields at that
 * moment. Mobile, name and password go through ActivityHelpers.putTextInMap under those keys,
 * while the referral code is taken as typed, even when empty.
 */
package app.ui;

import android.os.Build;
import android.provider.Settings;

import androidx.activity.ActivityHelpers;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.evveza.androidmatkaa.signup;

import java.util.HashMap;
import java.util.Map;

/** Signup request that posts the form fields of the signup screen. */
public final class SignupFormRequest extends StringRequest {
    public final signup screen;

    public SignupFormRequest(signup signup, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.screen = signup;
    }

    @Override
    public final Map<String, String> getParams() {
        HashMap hashMap = new HashMap();
        final signup signup = this.screen;
        ActivityHelpers.putTextInMap(signup.mobileInput, hashMap, "mobile");
        ActivityHelpers.putTextInMap(signup.nameInput, hashMap, "name");
        ActivityHelpers.putTextInMap(signup.passwordInput, hashMap, "password");
        hashMap.put("referral_code", signup.referralInput.getText().toString());
        // Settings.Secure "android_id" gives the device's ANDROID_ID value.
        hashMap.put("deviceid", Settings.Secure.getString(signup.getContentResolver(), "android_id"));
        // The manufacturer, model and Android release are joined by single spaces into one string.
        hashMap.put("device_info", Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE);
        return hashMap;
    }
}

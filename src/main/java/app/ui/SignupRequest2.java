package app.ui;

import android.os.Build;
import android.provider.Settings;

import com.evveza.androidmatkaa.signup;

import java.util.HashMap;
import java.util.Map;

/** Signup request that posts the form fields of the signup screen. */
public final class SignupRequest2 extends l4.i_2 {
    /**
     * The signup screen whose input fields supply the posted values.
     */
    public final signup screen;

    public SignupRequest2(signup signup, String url, SignupResponseListener listener, q1.e0_2 errorListener) {
        // Method 1 selects POST for this request.
        super(1, url, listener, errorListener);
        this.screen = signup;
    }

    @Override
    public final Map<String, String> m() {
        // Field values are read when the request builds its body, not when it is constructed.
        HashMap hashMap = new HashMap();
        final signup signup = this.screen;
        androidx.activity.k_2.t(signup.mobileInput, hashMap, "mobile");
        androidx.activity.k_2.t(signup.nameInput, hashMap, "name");
        androidx.activity.k_2.t(signup.passwordInput, hashMap, "password");
        hashMap.put("referral_code", signup.referralInput.getText().toString());
        // The device id is the ANDROID_ID secure setting, sent with the mobile number, name and
        // password.
        hashMap.put("deviceid", Settings.Secure.getString(signup.getContentResolver(), "android_id"));
        hashMap.put("device_info", Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE);
        return hashMap;
    }
}

/*
 * Builds a Volley string request for the splash screen. Its form body carries a fixed app version
 * and the settings hash from the "cuevasoft" preferences. Responses and errors go to the listeners
 * passed in.
 */
package app.ui;

import android.util.Log;

import com.android.volley.Request;
import com.evveza.androidmatkaa.splash;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.toolbox.StringRequest;

public final class SplashRequest extends StringRequest {
    public final splash activity;

    public SplashRequest(splash splash, String str, SplashResponseListener listener, SplashErrorListener errorListener) {
        // A POST, so getParams supplies the form body.
        super(Request.Method.POST, str, listener, errorListener);
        this.activity = splash;
    }

    @Override
    public final Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("app_version", "2");
        // The hash is read when the request builds its body, so the current stored value is sent.
        // If no hash is stored, an empty string is sent.
        hashMap.put("hash", this.activity.getSharedPreferences("cuevasoft", 0).getString("setting_hash", ""));
        Log.e("params", hashMap.toString());
        return hashMap;
    }
}

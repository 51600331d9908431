package app.ui;

import android.util.Log;

import com.evveza.androidmatkaa.splash;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.toolbox.StringRequest;

public final class SplashRequest extends StringRequest {
    public final splash activity;

    public SplashRequest(splash splash, String str, SplashResponseListener listener, SplashErrorListener errorListener) {
        // Method 1 is a POST, so getParams supplies the form body.
        super(1, str, listener, errorListener);
        this.activity = splash;
    }

    @Override
    public final Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("app_version", "2");
        // Sends the stored setting hash; before one is saved, the empty-string default is sent.
        hashMap.put("hash", this.activity.getSharedPreferences("cuevasoft", 0).getString("setting_hash", ""));
        Log.e("params", hashMap.toString());
        return hashMap;
    }
}

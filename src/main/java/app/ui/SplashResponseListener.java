package app.ui;

import android.content.SharedPreferences;

import com.android.volley.Response;
import com.evveza.androidmatkaa.splash;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the settings the server sends ({@code hash} and each {@code {data_key, data}} of
 * {@code data}) in "cuevasoft", then lets the splash screen go on.
 */
public final class SplashResponseListener implements Response.Listener<String> {
    public final splash activity;

    public SplashResponseListener(splash activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            SharedPreferences.Editor editor = activity.preferences.edit();
            JSONArray data = json.optJSONArray("data");
            // A missing data array skips the loop, and the hash is still stored.
            for (int i = 0; data != null && i < data.length(); i++) {
                editor.putString(data.getJSONObject(i).getString("data_key"), data.getJSONObject(i).getString("data"));
            }
            // A missing hash throws before apply(), so none of the keys put above are saved.
            editor.putString("setting_hash", json.getString("hash")).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Outside the try, so the splash screen moves on even when the reply fails to parse.
        activity.route();
    }
}

package app.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evveza.androidmatkaa.splash;

/** The settings could not be fetched: tells the user, who stays on the splash screen. */
public final class SplashErrorListener implements Response.ErrorListener {
    public final splash activity;

    public SplashErrorListener(splash activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        // No route() call follows, so the app stays on the splash screen after this message.
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}

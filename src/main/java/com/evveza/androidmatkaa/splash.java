/*
 * Runs at launch: shows the splash layout, subscribes the device to the "all" messaging topic and
 * queues a Volley request for the server's settings at BASE_URL + "settings". The response and
 * error listeners get this screen, and route() picks the next screen from the stored "session" and
 * then closes this one.
 */
package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.android.volley.toolbox.Volley;
import com.apna555.R;
import com.google.firebase.messaging.FirebaseMessaging;

import app.listeners.ResultListener;
import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.SplashErrorListener;
import app.ui.SplashRequest;
import app.ui.SplashResponseListener;

/** The launcher: fetches the server's settings, then opens login, or the MPIN lock for a kept session. */
public class splash extends BackgroundActivity {
    public SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // The "cuevasoft" preferences in private mode (0); route reads "session" from them, so
        // they must be opened before any call to route.
        preferences = getSharedPreferences("cuevasoft", 0);
        FirebaseMessaging.getInstance().subscribeToTopic("all").addOnCompleteListener(new ResultListener(28, this));
        Volley.newRequestQueue(this).add(new SplashRequest(this, AppConstants.BASE_URL + "settings",
                new SplashResponseListener(this), new SplashErrorListener(this)));
    }

    public void route() {
        // No stored "session" opens login; any stored value opens LockScreen, tagged with
        // "launch_source" set to "splash".
        Intent next = preferences.getString("session", null) == null ? new Intent(this, login.class)
                : new Intent(this, LockScreen.class).putExtra("launch_source", "splash");
        startActivity(next);
        // finish() takes the splash off the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    /** The start: it routes to login or to the MPIN lock itself. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        return null;
    }
}

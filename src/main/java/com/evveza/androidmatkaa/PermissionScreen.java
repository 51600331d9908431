package com.evveza.androidmatkaa;

import android.os.Bundle;

import com.apna555.R;

import app.click.ClickDispatcher2;
import app.ui.BackgroundActivity;

/** Asks for the notification permission (Android 13 and later) with its button. */
public class PermissionScreen extends BackgroundActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_screen);
        // The submit button is the only view this screen gives a listener.
        findViewById(R.id.submit).setOnClickListener(new ClickDispatcher2(6, this));
    }
}

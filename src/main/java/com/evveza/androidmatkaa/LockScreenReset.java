package com.evveza.androidmatkaa;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;

import app.ui.BackgroundActivity;

/** Changes the MPIN: the current one, then the new one twice; "forgot" starts the app again. */
public class LockScreenReset extends BackgroundActivity {
    public SharedPreferences preferences;
    public EditText currentPinInput;
    public EditText newPinInput;
    public EditText confirmPinInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("cuevasoft", 0);
    }
}

package com.evveza.androidmatkaa;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;

import app.ui.BackgroundActivity;

/**
 * Sets the MPIN of a new session: four digits are saved, the lock is opened and MainActivity
 * starts (with "new_account" passed on when this screen got it).
 */
public class SetMPin extends BackgroundActivity {
    public SharedPreferences preferences;
    public EditText pinInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("cuevasoft", 0);
    }
}

package com.evveza.androidmatkaa;

import android.os.Bundle;
import android.widget.EditText;

import app.ui.BackgroundActivity;

/**
 * The username of a new account, asked after the OTP login when the server has none; registering
 * it keeps the session and leads to SetMPin.
 */
public class LoginUsername extends BackgroundActivity {
    /** The mobile that logged in, as the login screen stored it. */
    public String mobile;
    public EditText usernameInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mobile = getSharedPreferences("cuevasoft", 0).getString("mobile", "");
    }
}

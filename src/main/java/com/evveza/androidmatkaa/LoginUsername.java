package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.apna555.R;

import app.click.MultiClickListener;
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
        // "" when the login screen stored no mobile.
        mobile = getSharedPreferences("cuevasoft", 0).getString("mobile", "");
        setContentView(R.layout.login_username);
        usernameInput = findViewById(R.id.username);
        findViewById(R.id.submit).setOnClickListener(new MultiClickListener(10, this));
    }

    /** No session yet: nothing to lock. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        return null;
    }
}

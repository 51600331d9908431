package com.evveza.androidmatkaa;

import android.os.Bundle;
import android.widget.EditText;

import com.apna555.R;

import app.ui.BackgroundActivity;

/** Mobile and password login. */
public class login extends BackgroundActivity {
    public EditText mobileInput;
    public EditText passwordInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        mobileInput = findViewById(R.id.mobile);
        passwordInput = findViewById(R.id.password);
    }
}

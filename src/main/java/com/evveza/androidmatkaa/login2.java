package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.apna555.R;

import app.click.ClickDispatcher;
import app.click.MultiClickListener;
import app.listeners.ActionListener;
import app.ui.ActionClickListener;
import app.ui.BackgroundActivity;
import app.ui.ProgressDialogHelper;

/**
 * Mobile and password login (the older login screen). An OTP verification it starts answers with
 * "verification" = "success", and the user is then logged in with the name and email kept here.
 */
public class login2 extends BackgroundActivity {
    public EditText mobileInput;
    public EditText passwordInput;
    public ProgressDialogHelper progressDialog;
    /** The name and email of the last login reply. */
    public String name;
    public String email;
    /** "0" when the server asks for a username; empty otherwise. */
    public String username = "";
    /** Opens the OTP verification screen and receives its answer. */
    public ActivityResultLauncher<Intent> verificationLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login2);
        mobileInput = findViewById(R.id.mobile);
        passwordInput = findViewById(R.id.password);
        findViewById(R.id.submit).setOnClickListener(new ClickDispatcher(22, this));
        findViewById(R.id.forgot).setOnClickListener(new MultiClickListener(26, this));
        findViewById(R.id.signup).setOnClickListener(new ActionClickListener(this, 21));
        // Registered in onCreate, before the activity starts. ActionListener(21) receives the
        // verification screen's answer.
        verificationLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActionListener(21, this));
    }

    /** No session yet: nothing to lock. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        return null;
    }
}

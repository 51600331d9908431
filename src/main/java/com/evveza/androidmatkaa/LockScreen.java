package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.apna555.R;

import app.click.ClickDispatcher;
import app.ui.BackgroundActivity;

/**
 * The MPIN lock. Started by splash with "launch_source" it opens MainActivity once the MPIN
 * matches; launched for a result it answers "lock_passed".
 */
public class LockScreen extends BackgroundActivity {
    public EditText pinInput;
    public SharedPreferences preferences;
    /**
     * "" when started without the extra, which is the for-result case that answers "lock_passed".
     * A value from splash means MainActivity opens on a match.
     */
    public String launchSource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_screen);
        // Mode 0 is MODE_PRIVATE. "cuevasoft" is the same file the other screens read the session
        // and mobile from.
        preferences = getSharedPreferences("cuevasoft", 0);
        launchSource = getIntent().hasExtra("launch_source") ? getIntent().getStringExtra("launch_source") : "";
        pinInput = findViewById(R.id.pin);
        findViewById(R.id.submit).setOnClickListener(new ClickDispatcher(8, this));
        // A forgotten MPIN is replaced through an OTP (ReoverAccount).
        findViewById(R.id.forgot).setOnClickListener(view -> startActivity(new Intent(this, ReoverAccount.class)));
    }

    /** This screen is where the MPIN is asked for. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        return null;
    }
}

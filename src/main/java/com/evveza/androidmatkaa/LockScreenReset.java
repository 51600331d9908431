/*
 * Reads the app's "cuevasoft" store, finds the three MPIN inputs and keeps them in public fields.
 * It then hands this screen to three listeners: ClickDispatcher kind 9 for submit,
 * ActionClickListener kind 8 for forgot, and MultiClickListener kind 9 for back.
 */
package com.evveza.androidmatkaa;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;

import com.apna555.R;

import app.click.ClickDispatcher;
import app.click.MultiClickListener;
import app.ui.ActionClickListener;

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
        setContentView(R.layout.lock_screen_reset);
        currentPinInput = findViewById(R.id.current);
        newPinInput = findViewById(R.id.pin);
        confirmPinInput = findViewById(R.id.confirm);
        findViewById(R.id.submit).setOnClickListener(new ClickDispatcher(9, this));
        // ActionClickListener takes the screen first and the kind second, the reverse of the two
        // click listeners around it.
        findViewById(R.id.forgot).setOnClickListener(new ActionClickListener(this, 8));
        findViewById(R.id.back).setOnClickListener(new MultiClickListener(9, this));
    }
}

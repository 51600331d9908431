package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.apna555.R;

import app.click.ClickDispatcher2;
import app.ui.BackgroundActivity;
import app.ui.SetMPinTextWatcher;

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
        // Mode 0 is MODE_PRIVATE. This is the same "cuevasoft" file the other screens read.
        preferences = getSharedPreferences("cuevasoft", 0);
        setContentView(R.layout.set_mpin);
        pinInput = findViewById(R.id.pin);
        // Added after setContentView, since pinInput comes from the layout.
        pinInput.addTextChangedListener(new SetMPinTextWatcher(this));
        // The 9 selects this screen's action inside ClickDispatcher2.
        findViewById(R.id.submit).setOnClickListener(new ClickDispatcher2(9, this));
    }

    /** The MPIN is being set: there is none to ask for yet. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        return null;
    }
}

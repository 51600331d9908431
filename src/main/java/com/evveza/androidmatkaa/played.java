/*
 * Shows the user's played bets through HistoryList and keeps a lock-screen launcher whose result
 * goes to ActionListener.
 */
package com.evveza.androidmatkaa;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.apna555.R;

import java.util.Collections;

import app.listeners.ActionListener;
import app.ui.BackgroundActivity;
import app.ui.HistoryList;

/** The bets the user has played. */
public class played extends BackgroundActivity {
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, before setContentView, because AndroidX needs launchers
        // registered before the activity starts.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActionListener(23, this));
        setContentView(R.layout.played);
        // Fills the recycler with the "played" history, passing an empty map as extra parameters.
        HistoryList.load(this, findViewById(R.id.recycler), "played", Collections.emptyMap());
    }

    /** Called when LockScreen answers OK; the screen holds nothing that needs loading again. */
    public void reload() {
    }
}

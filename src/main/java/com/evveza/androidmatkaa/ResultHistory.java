package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.apna555.R;

import java.util.Collections;

import app.listeners.ActionListener;
import app.ui.BackgroundActivity;
import app.ui.DialogClickListener2;
import app.ui.HistoryList;

/** The results of the markets of a "type" (starline or jackpot). */
public class ResultHistory extends BackgroundActivity {
    public String type;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "type" extra becomes an empty string, so the query always carries a "type"
        // entry.
        type = getIntent().hasExtra("type") ? getIntent().getStringExtra("type") : "";
        // Registered before setContentView and in onCreate, as the launcher must exist before the
        // activity starts.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActionListener(11, this));
        setContentView(R.layout.result_history);
        // singletonMap is immutable and holds exactly one entry.
        HistoryList.load(this, findViewById(R.id.recycler), "results", Collections.singletonMap("type", type));
    }

    /** Called when LockScreen answers OK: the screen starts again, so its results load anew. */
    public void reload() {
        // recreate runs onCreate again, which reloads the list and registers a new launcher.
        recreate();
    }

    /** After a relock, the session message's button opens the MPIN lock through lockScreenLauncher. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        return new DialogClickListener2(this, 3, dialog);
    }
}

package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.apna555.R;

import app.click.SwitchClickListener;
import app.ui.BackgroundActivity;
import app.ui.DialogButtonClickListener;

/** The choice of a game of a market. */
public class GameSelection extends BackgroundActivity {
    /** Read only to force class initialization. */
    public static int staticFlag;
    public static int clinitTrigger;

    /**
     * Registered in onCreate because the Activity Result API only accepts registration before the
     * screen is started. The session close listener launches LockScreen through it.
     */
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_selection);
        findViewById(R.id.back).setOnClickListener(new SwitchClickListener(7, this));
        // LockScreen's answer needs nothing more from this screen.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        });
    }

    /** After a relock, the session message's button opens the MPIN lock through lockScreenLauncher. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        return new DialogButtonClickListener(this, dialog, 4);
    }
}

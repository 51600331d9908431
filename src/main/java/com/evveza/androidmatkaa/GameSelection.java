package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.ActivityHelpers;
import androidx.activity.result.contract.ActivityResultContracts;

import com.apna555.R;

import app.click.SwitchClickListener;
import app.ui.AppLock;

import app.ui.BackgroundActivity;
import app.ui.DialogButtonClickListener;

/** The choice of a game of a market. */
public class GameSelection extends BackgroundActivity {
    /** Read only to force class initialization. */
    public static int staticFlag;
    public static int clinitTrigger;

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

    /** Back from the background after the app relocked: the session dialog sends the user to the MPIN lock. */
    @Override
    public void onResume() {
        super.onResume();
        if (AppLock.acquireLock()) {
            View view = LayoutInflater.from(this).inflate(R.layout.session_msg, null);
            AlertDialog dialog = ActivityHelpers.buildDialog(new AlertDialog.Builder(this), view, false);
            view.findViewById(R.id.close).setOnClickListener(new DialogButtonClickListener(this, dialog, 4));
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
        }
    }
}

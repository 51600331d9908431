package com.evveza.androidmatkaa;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.ActivityHelpers;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.function.Function;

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
        showSessionDialog(this, dialog -> new DialogButtonClickListener(this, dialog, 4));
    }

    /**
     * When the app has relocked (AppLock.acquireLock()), shows the session dialog on the screen; its
     * button gets the screen's listener that dismisses it and opens LockScreen.
     */
    public static void showSessionDialog(Activity screen, Function<AlertDialog, View.OnClickListener> button) {
        if (AppLock.acquireLock()) {
            View view = LayoutInflater.from(screen).inflate(R.layout.session_msg, null);
            AlertDialog dialog = ActivityHelpers.buildDialog(new AlertDialog.Builder(screen), view, false);
            view.findViewById(R.id.close).setOnClickListener(button.apply(dialog));
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
        }
    }
}

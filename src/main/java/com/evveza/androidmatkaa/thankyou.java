package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.apna555.R;

import app.click.ClickDispatcher;
import app.ui.BackgroundActivity;
import app.ui.DialogButtonClickListener;

/**
 * Shown after bets are placed. Leaving it goes back to the market's games (extras "market",
 * "is_open", "is_close"), or home when no market was given.
 */
public class thankyou extends BackgroundActivity {
    /** A marker the lock-screen dialog button reads; nothing sets it. */
    public static int staticFlag;

    public String market;
    public String isOpen;
    public String isClose;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thankyou);
        // A missing "market" extra is kept as "" rather than null. "is_open" and "is_close" stay
        // null when absent.
        market = getIntent().hasExtra("market") ? getIntent().getStringExtra("market") : "";
        isOpen = getIntent().getStringExtra("is_open");
        isClose = getIntent().getStringExtra("is_close");
        // The callback ignores the result, but the launcher still has to be registered before the
        // activity starts.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                });
        // Kind 26 is past ClickDispatcher's cases: its default branch leaves this screen.
        findViewById(R.id.submit).setOnClickListener(new ClickDispatcher(26, this));
    }

    /** The session dialog's close button opens LockScreen through this screen's launcher. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        return new DialogButtonClickListener(this, dialog, 11);
    }
}

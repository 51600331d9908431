package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.apna555.R;

import java.util.ArrayList;

import app.click.ClickDispatcher;
import app.click.SwitchClickListener;
import app.listeners.ResultListener;
import app.ui.ActionClickListener;
import app.ui.BackgroundActivity;
import app.ui.DialogButtonClickListener;

/**
 * The games of a Delhi (jackpot) slot (extras "market" and "timing"): each opens a jodi bet screen
 * with the market, the slot's timing and the list of the hundred jodis.
 */
public class DelhiGames extends BackgroundActivity {
    /** Read only to force class initialization. */
    public static int staticFlag;

    public String market;
    public String timing;
    /** The jodis handed to the game screens as "list". */
    public ArrayList<String> numberList = new ArrayList<>();
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        market = getIntent().getStringExtra("market");
        // A missing "timing" leaves the title as the market followed by a space.
        timing = getIntent().hasExtra("timing") ? getIntent().getStringExtra("timing") : "";
        // Registered in onCreate, before the activity is started, as the Activity Result API
        // requires.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ResultListener(7, this));
        setContentView(R.layout.delhi_games);
        ((TextView) findViewById(R.id.title)).setText(market + " " + timing);
        findViewById(R.id.jodi_bulk).setOnClickListener(new ActionClickListener(this, 5));
        findViewById(R.id.digit_based_jodi).setOnClickListener(new ClickDispatcher(6, this));
        findViewById(R.id.group_jodi).setOnClickListener(new SwitchClickListener(6, this));
    }

    /** After a relock, the session message's button opens the MPIN lock through lockScreenLauncher. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        return new DialogButtonClickListener(this, dialog, 1);
    }

    /** Adds the jodis "00" to "99" to numberList; the callers clear it first. */
    public void collectNumbers() {
        for (int i = 0; i < 100; i++) {
            // Numbers below 10 get a leading zero: 7 gives "07", 42 gives "42". Each call adds all
            // hundred, so without a clear first the list holds duplicates.
            numberList.add((i < 10 ? "0" : "") + i);
        }
    }

    /**
     * Called when LockScreen answers OK. Nothing on this screen comes from the server, so there is
     * nothing to load again.
     */
    public void refresh() {
    }
}

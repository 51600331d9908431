package com.evveza.androidmatkaa;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;

import app.listeners.ResultListener;
import app.ui.BackgroundActivity;

/**
 * The games of a Delhi market: each opens a jodi bet screen with the market and the list of the
 * hundred jodis.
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
        timing = getIntent().hasExtra("timing") ? getIntent().getStringExtra("timing") : "";
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ResultListener(7, this));
    }

    /** Adds the jodis "00" to "99" to numberList; the callers clear it first. */
    public void collectNumbers() {
        for (int i = 0; i < 100; i++) {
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

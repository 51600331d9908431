package com.evveza.androidmatkaa;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Spinner;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;

import app.listeners.ResultListener;
import app.ui.BackgroundActivity;

/**
 * A jodi bet grid with its own confirm dialog: one amount per jodi of the list. The submit button
 * checks the total against the limits and the wallet, then places the non-zero rows.
 */
public class jodi_betting extends BackgroundActivity {
    public String market;
    public String title;
    public String gameType;
    /** The jodis of the grid, as the game screen sent them in "list". */
    public ArrayList digits;
    /** The amount typed for each row of digits, "0" for an empty row. */
    public ArrayList<String> enteredAmounts = new ArrayList<>();
    public ArrayList<String> numbers = new ArrayList<>();
    public ArrayList<String> amounts = new ArrayList<>();
    public ArrayList<String> sessions = new ArrayList<>();
    /** The sum of enteredAmounts. */
    public int totalAmount;
    public Spinner sessionSpinner;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        market = getIntent().getStringExtra("market");
        gameType = getIntent().getStringExtra("game");
        title = market;
        digits = getIntent().hasExtra("list") ? (ArrayList) getIntent().getSerializableExtra("list") : new ArrayList();
        for (int i = 0; i < digits.size(); i++) {
            enteredAmounts.add("0");
        }
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ResultListener(20, this));
    }

    /**
     * Called when LockScreen answers OK. Nothing on this screen comes from the server, so the
     * amounts already typed stay as they are.
     */
    public void refresh() {
    }
}

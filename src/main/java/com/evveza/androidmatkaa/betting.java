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
 * A bet grid: one amount per number of the game's list. The submit button keeps the rows with an
 * amount other than "0" and hands them to the bet confirm panel.
 */
public class betting extends BackgroundActivity {
    public String market;
    public String title;
    public String gameType;
    /** The numbers of the grid, as the game screen sent them in "list". */
    public ArrayList digits;
    /** The amount typed for each row of digits, "0" for an empty row. */
    public ArrayList<String> enteredAmounts = new ArrayList<>();
    public ArrayList<String> numbers = new ArrayList<>();
    public ArrayList<String> amounts = new ArrayList<>();
    public ArrayList<String> sessions = new ArrayList<>();
    public int totalAmount;
    public Spinner sessionSpinner;
    public BetConfirmView betConfirm;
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
        betConfirm = new BetConfirmView(this);
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ResultListener(14, this));
    }

    /**
     * Called when LockScreen answers OK. Nothing on this screen comes from the server, so the
     * amounts already typed stay as they are.
     */
    public void refresh() {
    }
}

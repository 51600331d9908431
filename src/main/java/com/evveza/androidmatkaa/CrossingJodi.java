package com.evveza.androidmatkaa;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.apna555.R;

import app.click.ClickDispatcher;
import app.click.MultiClickListener;
import app.listeners.CallbackDispatcher;
import app.ui.ActionClickListener;
import app.ui.BackgroundActivity;
import app.ui.BidHistoryAdapter;
import app.ui.CrossingJodiClickListener;
import app.ui.IndexCallback;
import app.util.UiHelper;

/**
 * Crossing jodi bets: the checked digits are crossed with each other, every pair becoming a jodi
 * bet of the typed amount, placed through the bet confirm panel.
 */
public class CrossingJodi extends BackgroundActivity implements IndexCallback {
    public String market;
    /** The market's "open_av": "1" while its open session still takes bids. */
    public String mode;
    public ArrayList<String> numberList = new ArrayList<>();
    public ArrayList<String> amountList = new ArrayList<>();
    public ArrayList<String> typeList = new ArrayList<>();
    public int totalAmount;
    public EditText amountInput;
    public CheckBox digit0Box;
    public CheckBox digit1Box;
    public CheckBox digit2Box;
    public CheckBox digit3Box;
    public CheckBox digit4Box;
    public CheckBox digit5Box;
    public CheckBox digit6Box;
    public CheckBox digit7Box;
    public CheckBox digit8Box;
    public CheckBox digit9Box;
    public TextView firstButton;
    public TextView secondButton;
    public TextView openButton;
    public TextView closeButton;
    public RecyclerView recyclerView;
    public BetConfirmView betConfirm;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        market = getIntent().getStringExtra("market");
        // Without the extra the mode is "", never "1".
        mode = getIntent().hasExtra("open_av") ? getIntent().getStringExtra("open_av") : "";
        setContentView(R.layout.crossing_jodi);
        // The open tab goes by two names (firstButton, openButton), and so does the close tab.
        firstButton = openButton = findViewById(R.id.open_tab);
        secondButton = closeButton = findViewById(R.id.close_tab);
        digit0Box = findViewById(R.id.digit0);
        digit1Box = findViewById(R.id.digit1);
        digit2Box = findViewById(R.id.digit2);
        digit3Box = findViewById(R.id.digit3);
        digit4Box = findViewById(R.id.digit4);
        digit5Box = findViewById(R.id.digit5);
        digit6Box = findViewById(R.id.digit6);
        digit7Box = findViewById(R.id.digit7);
        digit8Box = findViewById(R.id.digit8);
        digit9Box = findViewById(R.id.digit9);
        amountInput = findViewById(R.id.amount);
        recyclerView = findViewById(R.id.bids);
        firstButton.setOnClickListener(new CrossingJodiClickListener(this, 0));
        closeButton.setOnClickListener(new MultiClickListener(5, this));
        findViewById(R.id.add).setOnClickListener(new ActionClickListener(this, 4));
        findViewById(R.id.submit).setOnClickListener(new ClickDispatcher(5, this));
        findViewById(R.id.back).setOnClickListener(new CrossingJodiClickListener(this, 1));
        betConfirm = new BetConfirmView(this);
        // Registered in onCreate, before the activity is started, as the Activity Result API
        // requires.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new CallbackDispatcher(11, this));
    }

    /** Adds the jodis of the digit with every checked digit, at the typed amount, and redraws the list. */
    public void addDigit(String digit) {
        // A box's place in this array is its digit, so the order must stay 0 to 9.
        CheckBox[] boxes = {digit0Box, digit1Box, digit2Box, digit3Box, digit4Box, digit5Box, digit6Box, digit7Box, digit8Box, digit9Box};
        for (int i = 0; i < boxes.length; i++) {
            if (boxes[i].isChecked()) {
                // String concatenation builds the jodi: digit "3" with box 7 checked gives "37",
                // and box 3 gives "33". Calling again adds the same pairs again.
                numberList.add(digit + i);
                // The amount is stored as typed. showBids parses it, so it must be a whole number
                // written in digits.
                amountList.add(amountInput.getText().toString());
                // Crossing bids carry no session type.
                typeList.add("");
            }
        }
        showBids();
    }

    /**
     * Called when LockScreen answers OK. Nothing on this screen comes from the server, so the bids
     * already made stay as they are.
     */
    public void reloadData() {
    }

    /** A bid's delete icon was tapped: the bid leaves the lists and the list is drawn again. */
    @Override
    public void onIndex(int selectedIndex) {
        // The three lists are parallel, so the same index leaves each. It must be in range.
        numberList.remove(selectedIndex);
        amountList.remove(selectedIndex);
        typeList.remove(selectedIndex);
        showBids();
    }

    private void showBids() {
        UiHelper.useLinearLayout(1, recyclerView);
        // A new adapter is built each time, so the list always shows the lists as they are now.
        recyclerView.setAdapter(new BidHistoryAdapter(numberList, amountList, typeList, this));
        // The total is recomputed from all bids, e.g. amounts "10", "10" and "20" give 40.
        totalAmount = 0;
        for (int i = 0; i < amountList.size(); i++) {
            totalAmount += Integer.parseInt(amountList.get(i));
        }
    }
}

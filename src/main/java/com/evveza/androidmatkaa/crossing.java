package com.evveza.androidmatkaa;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.ActivityHelpers;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;
import com.apna555.R;

import java.util.ArrayList;

import app.listeners.CallbackDispatcher;
import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.BetErrorHelper;
import app.ui.CrossingErrorListener;
import app.ui.CrossingResponseListener;
import app.ui.JodiBetRequest;
import app.ui.ProgressDialogHelper;
import app.util.UiHelper;

/** Jodi crossing bets: the crossed jodis of the typed digits, placed as one jodi bet of the total shown. */
public class crossing extends BackgroundActivity {
    public String market;
    /** The jodis and the amount of the bet being placed. */
    public String number;
    public String amount;
    public TextView totalView;
    public EditText digitsInput;
    public EditText amountInput;
    /** The crossed jodis, and their count. */
    public TextView jodisView;
    public TextView countView;
    public SharedPreferences preferences;
    public ProgressDialogHelper progressDialog;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        market = getIntent().getStringExtra("market");
        preferences = getSharedPreferences("cuevasoft", 0);
        setContentView(R.layout.crossing);
        digitsInput = findViewById(R.id.digits);
        amountInput = findViewById(R.id.amount);
        jodisView = findViewById(R.id.jodis);
        countView = findViewById(R.id.count);
        totalView = findViewById(R.id.total);
        findViewById(R.id.add).setOnClickListener(view -> cross());
        findViewById(R.id.submit).setOnClickListener(view -> placeBet());
        findViewById(R.id.back).setOnClickListener(view -> finish());
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new CallbackDispatcher(21, this));
    }

    /**
     * The cross button: every ordered pair of the typed digits (each digit once) is a jodi at the
     * typed amount, which must be at least the minimum single bet; shows the jodis, count and total.
     */
    public void cross() {
        // number is cleared first, so a cross that fails its checks leaves nothing for placeBet,
        // even after an earlier successful cross.
        number = "";
        StringBuilder digits = new StringBuilder();
        // Repeated characters are kept once, in first-seen order: "1231" gives "123".
        for (char digit : digitsInput.getText().toString().toCharArray()) {
            if (digits.indexOf(String.valueOf(digit)) < 0) {
                digits.append(digit);
            }
        }
        if (digits.length() == 0) {
            digitsInput.setError("Enter digits");
        } else if (UiHelper.isEmpty(amountInput) || UiHelper.readInt(amountInput) < ActivityHelpers.readIntPreference(new StringBuilder(), AppConstants.DEFAULT_MIN_BET, "", preferences, "min_single_bet_amount")) {
            BetErrorHelper.showAmountError(this);
        } else {
            ArrayList<String> jodis = new ArrayList<>();
            // Both loops run over all digits, so both orders and doubles are included: "12" gives
            // 11, 12, 21, 22. n digits give n*n jodis.
            for (int i = 0; i < digits.length(); i++) {
                for (int j = 0; j < digits.length(); j++) {
                    jodis.add("" + digits.charAt(i) + digits.charAt(j));
                }
            }
            number = TextUtils.join(",", jodis);
            amount = amountInput.getText().toString();
            jodisView.setText(TextUtils.join(" ", jodis));
            countView.setText("" + jodis.size());
            // Total is count times amount: 3 digits at 10 give 9 jodis and 90.
            totalView.setText("" + jodis.size() * UiHelper.readInt(amountInput));
        }
    }

    /** The submit button: the crossed jodis go to the server as one jodi bet of the total shown. */
    public void placeBet() {
        // number is null before the first cross and "" after a failed one.
        if (number == null || number.isEmpty()) {
            digitsInput.setError("Enter digits");
            return;
        }
        progressDialog = new ProgressDialogHelper(this);
        progressDialog.show();
        JodiBetRequest request = new JodiBetRequest(this, AppConstants.BASE_URL + "jodi-bet", new CrossingResponseListener(this), new CrossingErrorListener(this));
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
        Volley.newRequestQueue(this).add(request);
    }

    /** Called when LockScreen answers OK. Nothing here comes from the server; the entry stays. */
    public void reloadData() {
    }
}

package com.evveza.androidmatkaa;

import android.os.Bundle;
import android.widget.EditText;

import com.android.volley.toolbox.Volley;
import com.apna555.R;

import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.ManualDepositErrorListener;
import app.ui.ManualDepositSubmitRequest;
import app.ui.ManualDepositResponseListener;

/**
 * The manual deposit request form: amount (manual_deposit hands it on as extra "amount"), the
 * payment's transaction id, a note and a receipt image.
 */
public class manual_request extends BackgroundActivity {
    public EditText amountInput;
    public EditText transactionIdInput;
    public EditText noteInput;
    /** The receipt image, sent only when one was picked. */
    public String image;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manual_request);
        amountInput = findViewById(R.id.amount);
        transactionIdInput = findViewById(R.id.transaction_id);
        noteInput = findViewById(R.id.note);
        // Prefilled with the amount manual_deposit hands on, or left empty without it.
        amountInput.setText(getIntent().hasExtra("amount") ? getIntent().getStringExtra("amount") : "");
        findViewById(R.id.submit).setOnClickListener(view -> submit());
    }

    /** Sends the request; the server keeps it as pending until the payment is checked. */
    public void submit() {
        // The checks run in order and stop at the first empty field, so only one error shows at a
        // time.
        if (amountInput.getText().toString().isEmpty()) {
            amountInput.setError("Enter amount");
            return;
        }
        // Only the amount and the transaction id are required; the note and the image may stay
        // empty.
        if (transactionIdInput.getText().toString().isEmpty()) {
            transactionIdInput.setError("Enter the transaction id");
            return;
        }
        // Uses the same response and error listeners as the manual_deposit load, with this form as
        // their activity.
        Volley.newRequestQueue(this).add(new ManualDepositSubmitRequest(this, AppConstants.BASE_URL + "manual_request",
                new ManualDepositResponseListener(this), new ManualDepositErrorListener(this)));
    }
}

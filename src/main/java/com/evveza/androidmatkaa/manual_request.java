package com.evveza.androidmatkaa;

import android.widget.EditText;

import app.ui.BackgroundActivity;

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
}

/*
 * Shows a success or failure icon and message, chosen by the "type" extra.
 */
package com.evveza.androidmatkaa;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.apna555.R;

import app.ui.BackgroundActivity;

/** The outcome of an online deposit: the "type" extra is "success" or "fail". */
public class TransactionUpdate extends BackgroundActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transaction_update);
        // Only the exact string "success" counts; any other value, or a missing extra (null),
        // shows the failure icon and message, and calling equals on the literal keeps null from
        // throwing.
        boolean success = "success".equals(getIntent().getStringExtra("type"));
        ((ImageView) findViewById(R.id.icon)).setImageResource(success ? R.drawable.success_green : R.drawable.close_icon);
        ((TextView) findViewById(R.id.status)).setText(success ? R.string.info_payment_success : R.string.info_payment_failed);
    }
}

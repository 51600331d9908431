package com.evveza.androidmatkaa;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;
import com.apna555.R;

import app.click.ClickDispatcher2;
import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.ManualDepositErrorListener;
import app.ui.ManualDepositRequest;
import app.ui.ManualDepositResponseListener;
import app.ui.ManualRequestClickListener;
import app.ui.ProgressDialogHelper;

/** Manual deposit: the server's QR codes, UPI ids and bank details to pay to, then a request form. */
public class manual_deposit extends BackgroundActivity {
    /** The amount handed on to the request form; "" when none was given. */
    public String amount;
    public RecyclerView recyclerView;
    public ProgressDialogHelper loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra this is "", so the form opens with no amount.
        amount = getIntent().hasExtra("amount") ? getIntent().getStringExtra("amount") : "";
        setContentView(R.layout.manual_deposit);
        recyclerView = findViewById(R.id.list);
        findViewById(R.id.back).setOnClickListener(new ClickDispatcher2(24, this));
        findViewById(R.id.send_request).setOnClickListener(new ManualRequestClickListener(this));
        loadingDialog = new ProgressDialogHelper(this);
        // Shown before the request is queued.
        loadingDialog.show();
        Volley.newRequestQueue(this).add(new ManualDepositRequest(this, AppConstants.BASE_URL + "manual_deposit",
                new ManualDepositResponseListener(this), new ManualDepositErrorListener(this)));
    }
}

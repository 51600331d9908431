package com.evveza.androidmatkaa;

import android.os.Bundle;

import com.android.volley.toolbox.Volley;

import app.listeners.ActionListener;
import app.listeners.ResultListener;
import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.LedgerRequest;
import app.ui.ProgressDialogHelper;

/** The ledger of the user's wallet entries, loaded from the server. */
public class ledger extends BackgroundActivity {
    public ProgressDialogHelper loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new ProgressDialogHelper(this);
        loadingDialog.show();
        Volley.newRequestQueue(this).add(new LedgerRequest(this, AppConstants.BASE_URL + "ledger",
                new ActionListener(20, this), new ResultListener(22, this)));
    }
}

package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;
import com.apna555.R;

import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.TransactionsRequest;
import app.ui.DialogClickListener2;
import app.ui.ProgressDialogHelper;
import app.ui.ResultCallback;
import app.ui.TransactionsErrorListener;
import app.ui.TransactionsResponseListener;

/** The user's deposit transactions, loaded from the server; emptyView shows when there are none. */
public class transactions extends BackgroundActivity {
    public ProgressDialogHelper progressDialog;
    public RecyclerView recyclerView;
    public View emptyView;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before setContentView and the first load, because launchers must be
        // registered before the activity starts.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ResultCallback(0, this));
        setContentView(R.layout.transactions);
        recyclerView = findViewById(R.id.list);
        emptyView = findViewById(R.id.empty);
        onResultOk();
    }

    /** Shows the progress dialog and asks the server for the transactions; also run when LockScreen answers OK. */
    public void onResultOk() {
        // Set before the request is added. The response and error listeners are given only the
        // screen, not this dialog.
        progressDialog = new ProgressDialogHelper(this);
        progressDialog.show();
        Volley.newRequestQueue(this).add(new TransactionsRequest(this, AppConstants.BASE_URL + "transactions",
                new TransactionsResponseListener(this), new TransactionsErrorListener(this)));
    }

    /** The session dialog's close button: this screen's own dispatcher, which opens LockScreen for a result. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        return new DialogClickListener2(this, 14, dialog);
    }

}

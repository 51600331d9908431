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

import app.listeners.RequestResponseListener;
import app.listeners.ResultListener;
import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.BankHistoryErrorListener;
import app.ui.BankHistoryRequest;
import app.ui.ClickDispatcher;
import app.ui.ProgressDialogHelper;

/** The user's bank history, loaded from the server; loaded again when LockScreen answers OK. */
public class bank_history extends BackgroundActivity {
    public ProgressDialogHelper progressDialog;
    public RecyclerView recyclerView;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, before the activity starts, as registerForActivityResult
        // requires.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ResultListener(13, this));
        setContentView(R.layout.bank_history);
        recyclerView = findViewById(R.id.list);
        // The first load of the history.
        refresh();
    }

    /** Shows the progress dialog and asks the server for the bank history of the stored session. */
    public void refresh() {
        // Each refresh makes a new dialog and replaces the field, so only the newest dialog can be
        // dismissed through it.
        progressDialog = new ProgressDialogHelper(this);
        progressDialog.show();
        Volley.newRequestQueue(this).add(new BankHistoryRequest(this, AppConstants.BASE_URL + "bank_history",
                new RequestResponseListener(13, this), new BankHistoryErrorListener(this)));
    }

    /** The session dialog's close button: this screen's own dispatcher, which opens LockScreen for a result. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        // Kind 7 ties the button to this dialog.
        return new ClickDispatcher(this, 7, dialog);
    }

}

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

import app.click.ClickDispatcher;
import app.click.ClickDispatcher2;
import app.handlers.RequestErrorHandler;
import app.listeners.ActionListener;
import app.listeners.ResultListener;
import app.ui.ActionClickListener;
import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.ProgressDialogHelper;
import app.ui.WalletRequest;

/**
 * The wallet: its history (amount, remark, date) loaded from the server, with links to withdraw,
 * played bets and transactions.
 */
public class Wallet extends BackgroundActivity {
    public ProgressDialogHelper loadingDialog;
    public RecyclerView recyclerView;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before setContentView and before the first load, while the activity is still
        // being created.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActionListener(16, this));
        setContentView(R.layout.wallet);
        recyclerView = findViewById(R.id.list);
        findViewById(R.id.withdraw).setOnClickListener(new ActionClickListener(this, 13));
        findViewById(R.id.my_bids).setOnClickListener(new ClickDispatcher(15, this));
        findViewById(R.id.transactions).setOnClickListener(new ClickDispatcher2(12, this));
        // The first load of the history. Later calls to refresh load it the same way, each with a
        // new dialog.
        refresh();
    }

    /** Loads the wallet history; ResultListener's default kind shows it. */
    public void refresh() {
        // Each load makes a new dialog and replaces the field, so only the newest dialog can be
        // dismissed through it.
        loadingDialog = new ProgressDialogHelper(this);
        loadingDialog.show();
        Volley.newRequestQueue(this).add(new WalletRequest(this, AppConstants.BASE_URL + "wallet-history",
                new ResultListener(0, this), new RequestErrorHandler(16, this)));
    }

    /** The session dialog's close button: this screen's own dispatcher, which opens LockScreen for a result. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        // The class name is written out in full because app.click.ClickDispatcher is imported too.
        // The two are different classes.
        return new app.ui.ClickDispatcher(this, 5, dialog);
    }

}

package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;
import com.apna555.R;

import app.listeners.CallbackDispatcher;
import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.BazarResponseListener;
import app.ui.BazarSessionRequest;
import app.ui.DialogButtonClickListener;
import app.ui.BazarErrorListener;
import app.ui.ProgressDialogHelper;

/**
 * The markets ("bazar") screen: the main markets with their times and results, loaded from the
 * server; loads again after LockScreen's OK. The drawer opens it (MainMenuClickListener 9).
 */
public class bazar extends BackgroundActivity {
    /** A marker the lock-screen dialog button reads; nothing sets it. */
    public static int staticFlag;

    public RecyclerView recyclerView;
    public ProgressDialogHelper progressDialog;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The market_list layout is shared, so this screen sets its own title in code.
        setContentView(R.layout.market_list);
        ((TextView) findViewById(R.id.title)).setText(R.string.bazar_title);
        recyclerView = findViewById(R.id.recyclerView);
        // Registered before the first load, while the activity is still being created.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new CallbackDispatcher(19, this));
        // The first load of the markets.
        reloadData();
    }

    /** After a relock, the session message's button opens the MPIN lock through lockScreenLauncher. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        return new DialogButtonClickListener(this, dialog, 5);
    }

    /** Shows the progress dialog and asks the server for the markets; the listeners dismiss it. */
    public void reloadData() {
        // Each load makes a new dialog and replaces the field, so only the newest dialog can be
        // dismissed through it.
        progressDialog = new ProgressDialogHelper(this);
        progressDialog.show();
        Volley.newRequestQueue(this).add(new BazarSessionRequest(this, AppConstants.BASE_URL + "bazar",
                new BazarResponseListener(this), new BazarErrorListener(this)));
    }
}

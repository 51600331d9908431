/*
 * Shows the user's notifications in recyclerView. refresh, run once from onCreate, puts a new
 * progress dialog in progressDialog and sends a NotificationsRequest for this screen to the
 * notifications endpoint. RequestResponseListener and RequestErrorHandler, both kind 10, handle
 * the answer. lockScreenLauncher hands LockScreen's result to ActionListener kind 10.
 */
package com.evveza.androidmatkaa;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;

import com.apna555.R;

import app.click.MultiClickListener;
import app.handlers.RequestErrorHandler;
import app.listeners.ActionListener;
import app.listeners.RequestResponseListener;
import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.NotificationsRequest;
import app.ui.ProgressDialogHelper;

/** The notifications sent to the user, loaded from the server; loaded again after LockScreen's OK. */
public class Notifications extends BackgroundActivity {
    /**
     * Replaced on each refresh call, so it always holds the dialog of the latest request.
     */
    public ProgressDialogHelper progressDialog;
    public RecyclerView recyclerView;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notifications);
        recyclerView = findViewById(R.id.notifications);
        findViewById(R.id.back).setOnClickListener(new MultiClickListener(11, this));
        // Registered in onCreate, before the screen starts, as the Activity Result API requires.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActionListener(10, this));
        refresh();
    }

    /** Asks the server for the notifications of the stored session; the listeners dismiss the dialog. */
    public void refresh() {
        progressDialog = new ProgressDialogHelper(this);
        progressDialog.show();
        Volley.newRequestQueue(this).add(new NotificationsRequest(this, AppConstants.BASE_URL + "notifications",
                new RequestResponseListener(10, this), new RequestErrorHandler(10, this)));
    }
}

/*
 * Lists the starline markets. onCreate sets up the market_list layout and its title, registers the
 * LockScreen result launcher and then calls refresh. refresh shows a progress dialog and queues a
 * request to BASE_URL + "starline_markets", handing this screen to the response and error
 * listeners. recyclerView and progressDialog are public fields, and progressDialog is replaced on
 * each refresh.
 */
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

import app.listeners.ActionListener;
import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.DialogClickListener2;
import app.ui.ProgressDialogHelper;
import app.ui.StarlineMarketsErrorListener;
import app.ui.StarlineMarketsResponseListener;
import app.ui.StarlineSessionRequest;

/** The starline markets, loaded from the server; a tapped market opens its time slots. */
public class starline_markets extends BackgroundActivity {
    public RecyclerView recyclerView;
    public ProgressDialogHelper progressDialog;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market_list);
        ((TextView) findViewById(R.id.title)).setText(R.string.starline_markets_title);
        recyclerView = findViewById(R.id.recyclerView);
        // Registered in onCreate, before the screen starts, as the Activity Result API requires;
        // registering once the screen has started throws an IllegalStateException.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActionListener(25, this));
        // The first load runs at once; each later refresh builds a new dialog and a new request
        // queue.
        refresh();
    }

    /** After a relock, the session message's button opens the MPIN lock through lockScreenLauncher. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        return new DialogClickListener2(this, 13, dialog);
    }

    /** Shows the progress dialog and asks the server for the starline markets. */
    public void refresh() {
        // A new helper on each call, so progressDialog always refers to the dialog of the latest
        // request.
        progressDialog = new ProgressDialogHelper(this);
        progressDialog.show();
        Volley.newRequestQueue(this).add(new StarlineSessionRequest(this, AppConstants.BASE_URL + "starline_markets",
                new StarlineMarketsResponseListener(this), new StarlineMarketsErrorListener(this)));
    }
}

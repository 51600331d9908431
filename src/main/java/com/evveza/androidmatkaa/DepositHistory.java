/*
 * Shows the user's deposit history. onCreate shows a progress dialog and then posts the stored
 * session to the server's "deposit-history" endpoint, with DepositHistoryResponseListener and
 * DepositHistoryErrorListener taking the answer. The lock-screen launcher is registered with an
 * empty callback, and sessionCloseListener is what the session dialog uses to reach it.
 */
package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.apna555.R;

import java.util.HashMap;
import java.util.Map;

import app.click.MultiClickListener;
import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.DepositHistoryErrorListener;
import app.ui.DepositHistoryResponseListener;
import app.ui.DialogButtonClickListener;
import app.ui.ProgressDialogHelper;

/** The user's deposit requests with their status and receipt, loaded from the server. */
public class DepositHistory extends BackgroundActivity {
    /** Read only to force class initialization. */
    public static int staticFlag;

    /**
     * Nothing in this class dismisses this dialog once it is shown, so the listeners handed the
     * activity are the only code left that can.
     */
    public ProgressDialogHelper progressDialog;
    public RecyclerView recyclerView;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // LockScreen's answer needs nothing more from this screen.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        });
        setContentView(R.layout.deposit_history);
        // The list is looked up only after setContentView, because findViewById finds nothing
        // before the layout is inflated.
        recyclerView = findViewById(R.id.list);
        findViewById(R.id.back).setOnClickListener(new MultiClickListener(6, this));
        progressDialog = new ProgressDialogHelper(this);
        // The dialog is shown before the request is queued, so it covers the whole round trip.
        progressDialog.show();
        // A POST whose form body Volley builds from getParams when the request is sent, not when
        // it is created.
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.POST, AppConstants.BASE_URL + "deposit-history",
                new DepositHistoryResponseListener(this), new DepositHistoryErrorListener(this)) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The body carries a single field, the session string saved under "cuevasoft",
                // read at send time.
                params.put("session", getSharedPreferences("cuevasoft", 0).getString("session", null));
                return params;
            }
        });
    }

    /** The session dialog's close button: this screen's own dispatcher, which opens LockScreen for a result. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        return new DialogButtonClickListener(this, dialog, 3);
    }

}

package com.evveza.androidmatkaa;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

import app.callbacks2.CallbackDispatcher;
import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.ProgressDialogHelper;
import app.ui.WithdrawDetailsErrorListener;
import app.ui.WithdrawDetailsListener;
import app.ui.WithdrawRequest;

/**
 * The withdraw details: the wallet, the saved accounts (one is chosen as the default) and the bank
 * and branch of the default account.
 */
public class WithdrawDetails extends BackgroundActivity {
    /** Read only to force class initialization. */
    public static int activityState;
    public static int clinitTrigger;

    public SharedPreferences prefs;
    public ProgressDialogHelper progressDialog;
    public TextView walletText;
    public TextView bankView;
    public TextView branchView;
    /** The saved accounts, one row each. */
    public RecyclerView recyclerView;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences("cuevasoft", 0);
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new CallbackDispatcher(18, this));
        reloadData();
    }

    /** Loads the saved accounts of the session; WithdrawDetailsListener lists them. */
    public void reloadData() {
        progressDialog = new ProgressDialogHelper(this);
        progressDialog.show();
        WithdrawRequest request = new WithdrawRequest(this, AppConstants.BASE_URL + "withdraw-details",
                new WithdrawDetailsListener(this), new WithdrawDetailsErrorListener(this));
        request.setRetryPolicy(new DefaultRetryPolicy(0, -1, 1.0F));
        Volley.newRequestQueue(getApplicationContext()).add(request);
    }

    /** The server changed the details (its answer is given): the accounts are loaded again. */
    public void onDetailsUpdated(JSONObject json) {
        reloadData();
    }
}

package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;
import com.apna555.R;

import org.json.JSONObject;

import app.click.MultiClickListener;
import app.click.SwitchClickListener;
import app.listeners.CallbackDispatcher;
import app.ui.ActionClickListener;
import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.ClickDispatcher;
import app.ui.ProgressDialogHelper;
import app.ui.WithdrawClickListener;
import app.ui.WithdrawDetailsAddRequest;
import app.ui.WithdrawDetailsErrorListener;
import app.ui.WithdrawDetailsListener;
import app.ui.WithdrawDetailsResponseListener;
import app.ui.WithdrawDetailsAddErrorListener;
import app.ui.WithdrawMethodsRequest;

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
    /** A new account: number, holder's name, IFSC and bank. */
    public EditText accountNumberInput;
    public EditText holderNameInput;
    public EditText ifscInput;
    public EditText bankNameInput;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mode 0 is MODE_PRIVATE. "cuevasoft" is the same file the other screens read the session
        // from.
        prefs = getSharedPreferences("cuevasoft", 0);
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new CallbackDispatcher(18, this));
        setContentView(R.layout.withdraw_details);
        walletText = findViewById(R.id.wallet);
        bankView = findViewById(R.id.bank);
        branchView = findViewById(R.id.branch);
        recyclerView = findViewById(R.id.list);
        accountNumberInput = findViewById(R.id.account_number);
        holderNameInput = findViewById(R.id.holder_name);
        ifscInput = findViewById(R.id.ifsc);
        bankNameInput = findViewById(R.id.bank_name);
        // The wallet text is set once here. reloadData does not update it.
        walletText.setText(AppConstants.getWalletText(this));
        findViewById(R.id.back).setOnClickListener(new MultiClickListener(17, this));
        findViewById(R.id.passbook).setOnClickListener(new SwitchClickListener(15, this));
        findViewById(R.id.contact).setOnClickListener(new ActionClickListener(this, 14));
        // The same listener class serves two buttons: 1 for my bids and 0 for done.
        findViewById(R.id.my_bids).setOnClickListener(new WithdrawClickListener(this, 1));
        findViewById(R.id.done).setOnClickListener(new WithdrawClickListener(this, 0));
        findViewById(R.id.add).setOnClickListener(view -> addDetails());
        // The first load of the saved accounts.
        reloadData();
    }

    /** Sends the typed account; WithdrawDetailsResponseListener shows the outcome and lists the accounts again. */
    public void addDetails() {
        progressDialog = new ProgressDialogHelper(this);
        progressDialog.show();
        // The queue is built on the application context, not on this activity as the other screens
        // do.
        Volley.newRequestQueue(getApplicationContext()).add(new WithdrawDetailsAddRequest(this,
                AppConstants.BASE_URL + "withdraw-details-add", new WithdrawDetailsResponseListener(this),
                new WithdrawDetailsAddErrorListener(this)));
    }

    /** Loads the saved accounts of the session; WithdrawDetailsListener lists them. */
    public void reloadData() {
        progressDialog = new ProgressDialogHelper(this);
        progressDialog.show();
        WithdrawMethodsRequest request = new WithdrawMethodsRequest(this, AppConstants.BASE_URL + "withdraw-details",
                new WithdrawDetailsListener(this), new WithdrawDetailsErrorListener(this));
        // Max retries of -1 means Volley sends the request once and never retries. A timeout of 0
        // reaches HttpURLConnection through HurlStack as "no limit", so the request waits as long
        // as the server takes.
        request.setRetryPolicy(new DefaultRetryPolicy(0, -1, 1.0F));
        // The URL is BASE_URL followed by "withdraw-details".
        Volley.newRequestQueue(getApplicationContext()).add(request);
    }

    /** The server changed the details (its answer is given): the accounts are loaded again. */
    public void onDetailsUpdated(JSONObject json) {
        // The server's answer is not read. Any update reloads the whole list, with a new progress
        // dialog.
        reloadData();
    }

    /** The session dialog's close button: this screen's own dispatcher, which opens LockScreen for a result. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        // Kind 6 ties the button to this dialog.
        return new ClickDispatcher(this, 6, dialog);
    }

}

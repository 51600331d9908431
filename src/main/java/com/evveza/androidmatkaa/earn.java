package com.evveza.androidmatkaa;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.apna555.R;

import app.click.ClickDispatcher2;
import app.click.MultiClickListener;
import app.click.SwitchClickListener;

import app.listeners.ActionListener;
import app.listeners.ResultListener;
import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.EarnSessionRequest;
import app.ui.ProgressDialogHelper;

/** Refer and earn: the server's referral text, sharing the user's code, and applying someone's code. */
public class earn extends BackgroundActivity {
    /** A marker read by the back button's listener; nothing sets it. */
    public static int clinitTrigger;

    /** Where a typed referral code is applied. */
    public String referralUrl = AppConstants.BASE_URL + "apply_referral";
    /**
     * The code the user types to apply; it is posted to referralUrl.
     */
    public EditText referralInput;
    /** Shows the server's referral text. */
    public TextView dataText;
    /**
     * Kept in a field rather than a local because the listeners that get this activity may need to
     * close it after the request ends.
     */
    public ProgressDialogHelper progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.earn);
        referralInput = findViewById(R.id.referral_code);
        dataText = findViewById(R.id.data);
        // Each listener class serves several screens. The number picks which action this button
        // runs, so it must match that class's numbering.
        findViewById(R.id.back).setOnClickListener(new SwitchClickListener(20, this));
        findViewById(R.id.share).setOnClickListener(new ClickDispatcher2(19, this));
        findViewById(R.id.apply).setOnClickListener(new MultiClickListener(23, this));
        progressDialog = new ProgressDialogHelper(this);
        // The dialog is shown before the request is queued so that it covers the whole wait.
        progressDialog.show();
        // A new request queue is made for this one request. Both listeners get kind 17, this
        // screen's branch for the server's answer.
        Volley.newRequestQueue(this).add(new EarnSessionRequest(this, AppConstants.BASE_URL + "earn",
                new ActionListener(17, this), new ResultListener(17, this)));
    }
}

package com.evveza.androidmatkaa;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;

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
    public EditText referralInput;
    /** Shows the server's referral text. */
    public TextView dataText;
    public ProgressDialogHelper progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialogHelper(this);
        progressDialog.show();
        Volley.newRequestQueue(this).add(new EarnSessionRequest(this, AppConstants.BASE_URL + "earn",
                new ActionListener(17, this), new ResultListener(17, this)));
    }
}

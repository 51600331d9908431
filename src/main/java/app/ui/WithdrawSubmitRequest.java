/*
 * getParams runs only when Volley builds the body. The amount and the account fields are therefore
 * read at send time, not when the request object is created.
 */
package app.ui;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.evveza.androidmatkaa.withdraw;

import java.util.HashMap;
import java.util.Map;

/**
 * POST of a withdrawal ("withdraw"): the typed amount and the bank details the withdraw popup
 * reply filled into the screen.
 */
public final class WithdrawSubmitRequest extends StringRequest {
    public final withdraw activity;

    public WithdrawSubmitRequest(withdraw activity, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("session", activity.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).getString("session", null));
        // The amount is sent as the raw typed text. Nothing here checks that it is a number.
        params.put("amount", activity.amountInput.getText().toString());
        // acno, name, ifsc and bank are sent as the activity holds them when the body is built.
        params.put("acno", activity.accountNumber);
        params.put("name", activity.accountHolderName);
        params.put("ifsc", activity.ifsc);
        params.put("bank", activity.bankName);
        return params;
    }
}

package app.ui;

import androidx.activity.ActivityHelpers;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.evveza.androidmatkaa.WithdrawDetails;

import java.util.HashMap;
import java.util.Map;

/**
 * POST of a new bank account for withdrawals ("withdraw-details-add"): the account number,
 * holder's name, IFSC and bank typed on WithdrawDetails, with the stored session. The reply
 * ({@link WithdrawDetailsResponseListener}) carries the wallet and the outcome.
 */
public final class WithdrawDetailsAddRequest extends StringRequest {
    public final WithdrawDetails details;

    public WithdrawDetailsAddRequest(WithdrawDetails details, String url, WithdrawDetailsResponseListener listener,
            WithdrawDetailsAddErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.details = details;
    }

    /**
     * Volley calls this when it builds the body, so the session and the inputs are passed at send
     * time, not when the request is created.
     */
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        // With no saved session, the value put here is null.
        params.put("session", details.prefs.getString("session", null));
        ActivityHelpers.putTextInMap(details.accountNumberInput, params, "acno");
        ActivityHelpers.putTextInMap(details.holderNameInput, params, "name");
        ActivityHelpers.putTextInMap(details.ifscInput, params, "ifsc");
        ActivityHelpers.putTextInMap(details.bankNameInput, params, "bank");
        return params;
    }
}

/*
 * Builds the body of the manual_request deposit POST when Volley sends it. The body holds the
 * stored session, the amount, transaction id and note inputs, an optional image, and the fixed
 * deposit_mode "Manual Deposit". ManualDepositResponseListener handles the reply and closes the
 * form on success.
 */
package app.ui;

import androidx.activity.ActivityHelpers;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.evveza.androidmatkaa.manual_request;

import java.util.HashMap;
import java.util.Map;

public final class ManualDepositSubmitRequest extends StringRequest {
    public final manual_request activity;

    public ManualDepositSubmitRequest(manual_request activity, String url, ManualDepositResponseListener responseListener, ManualDepositErrorListener errorListener) {
        super(Request.Method.POST, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("session", activity.getSharedPreferences("cuevasoft", 0).getString("session", null));
        ActivityHelpers.putTextInMap(activity.amountInput, params, "amount");
        ActivityHelpers.putTextInMap(activity.transactionIdInput, params, "transaction_id");
        ActivityHelpers.putTextInMap(activity.noteInput, params, "note");
        String image = activity.image;
        // The "image" key is left out entirely when activity.image is null; it is not sent as an
        // empty value.
        if (image != null) params.put("image", image);
        params.put("deposit_mode", "Manual Deposit");
        return params;
    }
}

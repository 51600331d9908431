/*
 * Reports a UPI deposit with a form POST. The form holds the deposit screen's hash_key and hash,
 * the saved session, and the two payment references captured at construction.
 */
package app.ui;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.evveza.androidmatkaa.deposit_money;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

public final class UpiDepositRequest extends StringRequest {
    public final deposit_money activity;
    /**
     * Fixed when the request is built, unlike the hash fields, which are read from the activity
     * when the body is built.
     */
    public final String refNo;
    public final String refId;

    public UpiDepositRequest(deposit_money activity, String url, Response.Listener<String> depositListener, DepositResponseListener paymentCallback,
            String utr, String uid) {
        // utr and uid become ref_no and ref_id.
        super(Request.Method.POST, url, depositListener, paymentCallback);
        this.activity = activity;
        this.refNo = utr;
        this.refId = uid;
    }

    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Read when Volley builds the body, so it carries the activity's values at send time.
        params.put("hash_key", activity.hashKey);
        params.put("hash", activity.hash);
        params.put("session", activity.getSharedPreferences("cuevasoft", 0).getString("session", null));
        params.put("ref_no", refNo);
        params.put("ref_id", refId);
        return params;
    }
}

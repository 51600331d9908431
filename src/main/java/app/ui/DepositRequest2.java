package app.ui;

import com.android.volley.toolbox.StringRequest;
import com.evveza.androidmatkaa.deposit_money;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

public final class DepositRequest2 extends StringRequest {
    public final deposit_money activity;
    public final String refNo;
    public final String refId;

    public DepositRequest2(deposit_money activity, String url, Response.Listener<String> depositListener, PaymentCallback2 paymentCallback,
            String utr, String uid) {
        // Method 1 is POST; utr and uid become ref_no and ref_id.
        super(1, url, depositListener, paymentCallback);
        this.activity = activity;
        this.refNo = utr;
        this.refId = uid;
    }

    @Override
    public final Map<String, String> getParams() {
        deposit_money activity = this.activity;
        String utrNo = this.refNo;
        String uidNo = this.refId;
        Map<String, String> rqOb = new HashMap<>();
        // hashKey and hash are read from the activity at send time, so they must be set before the
        // request is queued.
        rqOb.put("hash_key", activity.hashKey);
        rqOb.put("hash", activity.hash);
        // Session comes from the "cuevasoft" preferences in private mode; null if absent.
        rqOb.put("session", activity.getSharedPreferences("cuevasoft", 0).getString("session", null));
        rqOb.put("ref_no", utrNo);
        rqOb.put("ref_id", uidNo);
        return rqOb;
    }
}

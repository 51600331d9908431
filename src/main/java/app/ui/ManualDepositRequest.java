/*
 * Volley POST tied to a manual_deposit screen. Its reply goes to the ManualDepositResponseListener
 * given and failures go to the ManualDepositErrorListener, and its body is the map from getParams.
 */
package app.ui;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import com.evveza.androidmatkaa.manual_deposit;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts only the stored session for manual_deposit. A missing session is sent as null.
 */
public final class ManualDepositRequest extends StringRequest {
    public final manual_deposit activity;

    public ManualDepositRequest(manual_deposit activity, String str, ManualDepositResponseListener responseListener, ManualDepositErrorListener manualDepositErrorListener) {
        super(Request.Method.POST, str, responseListener, manualDepositErrorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        // Read from the "cuevasoft" preferences in private mode (0) each time Volley asks for the
        // body.
        hashMap.put("session", this.activity.getSharedPreferences("cuevasoft", 0).getString("session", null));
        return hashMap;
    }
}

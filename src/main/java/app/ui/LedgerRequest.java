/*
 * POST string request for the ledger screen whose only form field is the user's mobile number,
 * read from the "cuevasoft" shared preferences each time Volley asks for the parameters. The
 * response and errors go to the given ActionListener and ResultListener.
 */
package app.ui;

import app.listeners.ActionListener;
import app.listeners.ResultListener;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.evveza.androidmatkaa.ledger;

import java.util.HashMap;
import java.util.Map;

public final class LedgerRequest extends StringRequest {
    public final ledger ledger;

    public LedgerRequest(ledger ledger, String url, ActionListener actionListener,
            ResultListener resultListener) {
        // A POST, so the mobile number is sent as a form field.
        super(Request.Method.POST, url, actionListener, resultListener);
        this.ledger = ledger;
    }

    @Override
    public final Map<String, String> getParams() {
        ledger activity = this.ledger;
        HashMap<String, String> params = new HashMap<>();
        // Mode 0 is MODE_PRIVATE. If no "mobile" key is stored, the value is null and goes into
        // the map as null.
        String mobileNo = activity.getSharedPreferences("cuevasoft", 0).getString("mobile", null);
        params.put("mobile", mobileNo);
        return params;
    }
}

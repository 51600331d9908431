/*
 * Volley calls getParams when it builds the POST body. The reply goes to
 * TransactionsResponseListener and a network failure goes to TransactionsErrorListener.
 */
package app.ui;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import com.evveza.androidmatkaa.transactions;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts a form of type "deposit" for the transactions screen, using the stored session.
 */
public final class TransactionsRequest extends StringRequest {
    public final transactions activity;

    public TransactionsRequest(transactions activity, String str, TransactionsResponseListener transactionsResponseListener, TransactionsErrorListener transactionsErrorListener) {
        super(Request.Method.POST, str, transactionsResponseListener, transactionsErrorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        // Mode 0 is MODE_PRIVATE. If no session was ever saved, the value sent is null.
        hashMap.put("session", this.activity.getSharedPreferences("cuevasoft", 0).getString("session", null));
        hashMap.put("type", "deposit");
        return hashMap;
    }
}

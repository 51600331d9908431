/*
 * POSTs only the saved session for the withdraw screen. The reply goes to WithdrawPopupListener
 * and a failure goes to WithdrawInfoErrorListener.
 */
package app.ui;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.evveza.androidmatkaa.withdraw;

import java.util.HashMap;
import java.util.Map;

public final class WithdrawInfoRequest extends StringRequest {
    public final withdraw activity;

    public WithdrawInfoRequest(withdraw withdraw, String str, WithdrawPopupListener withdrawPopupListener, WithdrawInfoErrorListener withdrawErrorListener3) {
        super(Request.Method.POST, str, withdrawPopupListener, withdrawErrorListener3);
        this.activity = withdraw;
    }

    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Mode 0 is MODE_PRIVATE. The value is null if no session has been saved.
        params.put("session", this.activity.getSharedPreferences("cuevasoft", 0).getString("session", null));
        return params;
    }
}

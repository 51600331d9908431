/*
 * Volley POST for a coin transfer: it sends the stored mobile as "user" and the stored session,
 * both from the "cuevasoft" preferences, plus the amount, mobile and password inputs of
 * TransferCoin.
 */
package app.ui;

import android.content.Context;

import androidx.activity.ActivityHelpers;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.evveza.androidmatkaa.TransferCoin;

import java.util.HashMap;
import java.util.Map;

public final class TransferCoinRequest extends StringRequest {
    public final TransferCoin coin;

    public TransferCoinRequest(TransferCoin coin, String url, TransferCoinResponseListener listener, TransferCoinErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);

        this.coin = coin;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        TransferCoin coin = this.coin;
        // Both stored values are null if never saved; "user" holds the mobile saved at login,
        // while "mobile" below comes from the typed input.
        params.put("user", coin.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).getString("mobile", null));
        params.put("session", coin.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).getString("session", null));
        ActivityHelpers.putTextInMap(coin.amountInput, params, "amount");
        ActivityHelpers.putTextInMap(coin.mobileInput, params, "mobile");
        ActivityHelpers.putTextInMap(coin.passwordInput, params, "password");
        return params;
    }
}

package app.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evveza.androidmatkaa.TransferCoin;

/** A coin transfer failed to reach the server: closes the progress dialog and tells the user. */
public final class TransferCoinErrorListener implements Response.ErrorListener {
    public final TransferCoin activity;

    public TransferCoinErrorListener(TransferCoin activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        // Dismissed so the form can be used again; the typed amount, mobile and password are kept
        // for a retry.
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}

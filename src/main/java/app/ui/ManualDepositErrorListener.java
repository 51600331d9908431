package app.ui;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.Response;

import com.evveza.androidmatkaa.manual_deposit;

/**
 * Handles a failed manual-deposit request: it clears the loading dialog and shows the same
 * connectivity message for every error type.
 */
public final class ManualDepositErrorListener implements Response.ErrorListener {
    public final manual_deposit activity;

    public ManualDepositErrorListener(manual_deposit activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        this.activity.loadingDialog.dismiss();
        Toast.makeText(this.activity, "Check your internet connection", 0).show();
    }
}

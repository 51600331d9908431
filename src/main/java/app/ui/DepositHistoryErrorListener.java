/*
 * Shows a short toast and closes the deposit-history progress dialog when a Volley request fails;
 * the stack trace is printed and nothing is retried.
 */
package app.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evveza.androidmatkaa.DepositHistory;

public final class DepositHistoryErrorListener implements Response.ErrorListener {
    public final DepositHistory activity;

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        // The dialog is closed before the toast so the spinner does not stay up after a failed
        // request; the second argument 0 is Toast.LENGTH_SHORT.
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "Check your internet connection", 0).show();
    }

    public DepositHistoryErrorListener(DepositHistory activity) {
        this.activity = activity;
    }
}

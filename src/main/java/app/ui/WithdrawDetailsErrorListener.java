/*
 * Volley error listener for WithdrawDetails: it prints the stack trace, closes the screen's
 * progress dialog and shows a short connection toast.
 */
package app.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evveza.androidmatkaa.WithdrawDetails;

public final class WithdrawDetailsErrorListener implements Response.ErrorListener {
    public final WithdrawDetails details;

    public WithdrawDetailsErrorListener(WithdrawDetails details) {
        this.details = details;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        WithdrawDetails details = this.details;
        // The dialog field must be set before the request fails, as the click listener does.
        details.progressDialog.dismiss();
        Toast.makeText(details, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}

/*
 * When a WithdrawDetails request fails, logs the error and closes the screen's progress dialog. It
 * then shows a short toast telling the user to check the connection.
 */
package app.ui;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.Response;

import com.evveza.androidmatkaa.WithdrawDetails;

public final class WithdrawDetailsAddErrorListener implements Response.ErrorListener {
    public final WithdrawDetails activity;

    public WithdrawDetailsAddErrorListener(WithdrawDetails withdrawDetails) {
        this.activity = withdrawDetails;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        this.activity.progressDialog.dismiss();
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.activity, "Check your internet connection", 0).show();
    }
}

/*
 * When a WithdrawDetails request fails, prints the stack trace and dismisses the screen's progress
 * dialog. It then shows a short toast that asks the user to check the internet connection.
 */
package app.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evveza.androidmatkaa.WithdrawDetails;

public final class WithdrawDetailsIdErrorListener implements Response.ErrorListener {
    public final WithdrawDetails activity;

    public WithdrawDetailsIdErrorListener(WithdrawDetails activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}

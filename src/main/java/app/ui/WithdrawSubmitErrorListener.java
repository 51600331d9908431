/*
 * When a withdrawal request fails, logs the error, closes the withdraw screen's progress dialog
 * and shows a short toast about the connection.
 */
package app.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evveza.androidmatkaa.withdraw;

public final class WithdrawSubmitErrorListener implements Response.ErrorListener {
    public final withdraw withdraw;

    public WithdrawSubmitErrorListener(withdraw withdraw) {
        this.withdraw = withdraw;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        withdraw withdraw = this.withdraw;
        withdraw.progressDialog.dismiss();
        Toast.makeText(withdraw, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}

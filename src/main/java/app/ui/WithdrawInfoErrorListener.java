/*
 * When a WithdrawInfoRequest fails, logs the error, closes the withdraw screen's loading dialog
 * and shows a short toast about the connection.
 */
package app.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evveza.androidmatkaa.withdraw;

public final class WithdrawInfoErrorListener implements Response.ErrorListener {
    public final withdraw withdrawScreen;

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        withdraw screen = withdrawScreen;
        screen.loadingDialog.dismiss();
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(screen, "Check your internet connection", 0).show();
    }

    public WithdrawInfoErrorListener(withdraw withdrawScreen) {
        this.withdrawScreen = withdrawScreen;
    }
}

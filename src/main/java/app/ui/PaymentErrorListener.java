/*
 * Reports a failed Volley call on the deposit_money screen. It prints the error, closes the
 * screen's loadingDialog and shows a toast whose text depends on kind.
 */
package app.ui;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.Response;

import com.evveza.androidmatkaa.deposit_money;

public final class PaymentErrorListener implements Response.ErrorListener {
    public final int kind;
    public final deposit_money activity;

    public PaymentErrorListener(deposit_money activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        int i = this.kind;
        deposit_money depositActivity = this.activity;
        // Kind 0 gives "Some error occurred, Try again"; any other value, such as 1 or -1, gives
        // the internet-connection message. Both paths dismiss the dialog before the toast.
        switch (i) {
            case 0:
                error.printStackTrace();
                depositActivity.loadingDialog.dismiss();
                Toast.makeText(depositActivity, "Some error occurred, Try again", 0).show();
                return;
            default:
                error.printStackTrace();
                depositActivity.loadingDialog.dismiss();
                Toast.makeText(depositActivity, "Check your internet connection", 0).show();
                return;
        }
    }
}

/*
 * Handles a failed Volley request for one of two screens, chosen by the constructor used. It
 * prints the stack trace, then shows an internet-connection toast on the held screen. For
 * manual_deposit it first dismisses that screen's loadingDialog.
 */
package app.ui;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.Response;

import com.evveza.androidmatkaa.manual_deposit;
import com.evveza.androidmatkaa.manual_request;

public final class ManualDepositErrorListener implements Response.ErrorListener {
    /**
     * Null when built for the request form; onErrorResponse tests this field to pick its branch.
     */
    public final manual_deposit activity;
    /** The request form (manual_request) when the listener is its; activity is then null. */
    public final manual_request form;

    public ManualDepositErrorListener(manual_deposit activity) {
        this.activity = activity;
        this.form = null;
    }

    public ManualDepositErrorListener(manual_request form) {
        this.activity = null;
        this.form = form;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        // The request form shows no loading dialog.
        if (this.activity == null) {
            Toast.makeText(this.form, "Check your internet connection", 0).show();
            return;
        }
        // Dismissed before the toast so the dialog does not stay open after the failure.
        this.activity.loadingDialog.dismiss();
        Toast.makeText(this.activity, "Check your internet connection", 0).show();
    }
}

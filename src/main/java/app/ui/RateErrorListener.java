/*
 * Handles a failed request on the rate screen. It prints the error's stack trace, dismisses the
 * screen's loading dialog so the screen is usable again, and shows a short toast asking the user
 * to check their connection.
 */
package app.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evveza.androidmatkaa.rate;

public final class RateErrorListener implements Response.ErrorListener {
    public final rate activity;

    public RateErrorListener(rate activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}

/*
 * Handles a failed bazar screen request: it prints the error, closes the screen's progress dialog
 * so it does not stay up, and shows a short toast.
 */
package app.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evveza.androidmatkaa.bazar;

public final class BazarErrorListener implements Response.ErrorListener {
    public final bazar activity;

    public BazarErrorListener(bazar activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        bazar host = this.activity;
        host.progressDialog.dismiss();
        // 0 is the value of Toast.LENGTH_SHORT.
        Toast.makeText(host, "Check your internet connection", 0).show();
    }
}

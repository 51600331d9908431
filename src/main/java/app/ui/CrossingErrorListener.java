/*
 * Volley error callback for the crossing screen: it prints the error's stack trace, closes that
 * screen's progress dialog and shows a short toast asking the user to check their internet
 * connection.
 */
package app.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evveza.androidmatkaa.crossing;

public final class CrossingErrorListener implements Response.ErrorListener {
    
    public final crossing crossing;
    
    public CrossingErrorListener(crossing crossing) {
        this.crossing = crossing;
    }
    
    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        crossing.progressDialog.dismiss();
        Toast.makeText(crossing, "Check your internet connection", 0).show();
    }
}

/*
 * Volley error callback for the starline markets screen: it prints the error's stack trace, closes
 * the screen's progress dialog and shows a short toast asking the user to check their internet
 * connection.
 */
package app.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evveza.androidmatkaa.starline_markets;

public final class StarlineMarketsErrorListener implements Response.ErrorListener {
    
    public final starline_markets markets;
    
    public StarlineMarketsErrorListener(starline_markets markets) {
        this.markets = markets;
    }
    
    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        markets.progressDialog.dismiss();
        Toast.makeText(markets, "Check your internet connection", 0).show();
    }
}

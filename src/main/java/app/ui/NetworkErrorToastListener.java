/*
 * Volley error listener that prints the error's stack trace and shows a short connection toast on
 * the given context; it closes no progress dialog.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class NetworkErrorToastListener implements Response.ErrorListener {
    public final Context context;
    
    public NetworkErrorToastListener(Context context) {
        this.context = context;
    }
    
    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        Toast.makeText(context, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}

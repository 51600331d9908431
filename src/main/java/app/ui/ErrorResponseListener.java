/*
 * Volley error callback that prints the error's stack trace, closes the progress dialog opened for
 * the request, and shows a generic connection toast whatever the cause.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorResponseListener implements Response.ErrorListener {
    public final ProgressDialogHelper callback;
    public final Context context;

    public ErrorResponseListener(ProgressDialogHelper callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ProgressDialogHelper progress = this.callback;
        Context appContext = this.context;
        error.printStackTrace();
        // Dismissing here closes the progress dialog on failure as well, so callback must be
        // non-null.
        progress.dismiss();
        // The same message is shown for every VolleyError, whatever its cause.
        Toast.makeText(appContext, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}

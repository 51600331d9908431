package app.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evveza.androidmatkaa.transactions;

/** The transactions could not be fetched: closes the progress dialog and tells the user. */
public final class TransactionsErrorListener implements Response.ErrorListener {
    public final transactions activity;

    public TransactionsErrorListener(transactions activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        // Dismissed so the spinner does not stay up after a failed fetch; the list is left
        // unchanged.
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}

package app.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evveza.androidmatkaa.bank_history;

/** The bank history could not be fetched: closes the progress dialog and tells the user. */
public final class BankHistoryErrorListener implements Response.ErrorListener {
    public final bank_history activity;

    public BankHistoryErrorListener(bank_history activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        // Any Volley failure ends here, whatever its cause: the dialog is closed first, then one
        // fixed message is shown.
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}

package app.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evveza.androidmatkaa.BettingGroup;

/** A bet sent with {@link BettingRequest} failed to reach the server: closes the progress dialog and tells the user. */
public final class BettingErrorListener implements Response.ErrorListener {
    public final BettingGroup activity;

    public BettingErrorListener(BettingGroup activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Any Volley failure ends here: the dialog is closed first, then one fixed message is
        // shown, whatever the cause.
        error.printStackTrace();
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}

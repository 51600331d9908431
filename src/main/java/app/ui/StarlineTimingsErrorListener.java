package app.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evveza.androidmatkaa.starline_timings;

/** The starline timings could not be fetched: closes the progress dialog and tells the user. */
public final class StarlineTimingsErrorListener implements Response.ErrorListener {
    public final starline_timings activity;

    public StarlineTimingsErrorListener(starline_timings activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        // Dismissed so the spinner does not stay up; the screen's list is left as it was.
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}

/*
 * Handles a failed login request by printing the error, closing the progress helper it was given
 * and showing a short toast asking the user to check their connection.
 */
package app.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evveza.androidmatkaa.LoginUsername;

public final class LoginErrorListener implements Response.ErrorListener {
    public final LoginUsername activity;
    public final ProgressDialogHelper progress;

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        // The progress helper comes from the constructor rather than from the activity, so the
        // caller decides which indicator is closed.
        this.progress.dismiss();
        Toast.makeText(this.activity, "Check your internet connection", 0).show();
    }

    public LoginErrorListener(LoginUsername activity, ProgressDialogHelper progress) {
        this.activity = activity;
        this.progress = progress;
    }
}

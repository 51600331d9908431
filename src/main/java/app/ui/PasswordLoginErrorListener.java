/*
 * Handles a failed Volley call from the login screen. It prints the error, closes the screen's
 * progress dialog and shows a "Check your internet connection" toast.
 */
package app.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evveza.androidmatkaa.login;

public final class PasswordLoginErrorListener implements Response.ErrorListener {
    /**
     * Picks the branch in onErrorResponse; no value is rejected.
     */
    public final int variant;
    public final login loginScreen;

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Both branches do the same steps, so variant 0 and any other value behave alike.
        switch (variant) {
            case 0:
                error.printStackTrace();
                loginScreen.progressDialog.dismiss();
                Toast.makeText(loginScreen, "Check your internet connection", Toast.LENGTH_SHORT).show();
                break;
            default:
                error.printStackTrace();
                loginScreen.progressDialog.dismiss();
                Toast.makeText(loginScreen, "Check your internet connection", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    public PasswordLoginErrorListener(login loginScreen, int variant) {
        this.variant = variant;
        this.loginScreen = loginScreen;
    }
}

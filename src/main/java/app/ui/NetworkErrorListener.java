package app.ui;

import android.widget.Toast;

import com.evveza.androidmatkaa.bazar;

/**
 * Error callback for the bazar request: closes the progress dialog and tells the user.
 */
public final class NetworkErrorListener implements k4.p_2.a_2 {
    public final bazar activity;

    public NetworkErrorListener(bazar activity) {
        this.activity = activity;
    }

    @Override
    public final void a(k4.t_2 error) {
        error.printStackTrace();
        bazar host = this.activity;
        host.progressDialog.dismiss();
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(host, "Check your internet connection", 0).show();
    }
}

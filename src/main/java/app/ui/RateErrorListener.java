package app.ui;

import android.widget.Toast;

import com.evveza.androidmatkaa.rate;

/**
 * Error callback for the rate screen. It dismisses the loading dialog and shows a connectivity
 * toast for any request failure.
 */
public final class RateErrorListener implements k4.p_2.a_2 {
    public final rate activity;

    public RateErrorListener(rate activity) {
        this.activity = activity;
    }

    @Override
    public final void a(k4.t_2 error) {
        error.printStackTrace();
        activity.loadingDialog.a();
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}

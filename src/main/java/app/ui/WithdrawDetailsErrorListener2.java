package app.ui;

import android.widget.Toast;

import com.evveza.androidmatkaa.WithdrawDetails;

/**
 * Hides the loader and shows a toast when a withdraw details request fails.
 */
public final class WithdrawDetailsErrorListener2 implements k4.p_2.a_2 {
    public final WithdrawDetails activity;

    public WithdrawDetailsErrorListener2(WithdrawDetails activity) {
        this.activity = activity;
    }

    @Override
    public final void a(k4.t_2 error) {
        error.printStackTrace();
        activity.loadingDialog.hide();
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}

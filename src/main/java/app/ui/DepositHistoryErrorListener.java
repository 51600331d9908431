package app.ui;

import android.widget.Toast;

import com.evveza.androidmatkaa.DepositHistory;

/**
 * Handles a failed deposit-history request by dismissing the activity's progress dialog and
 * showing a connectivity toast.
 */
public final class DepositHistoryErrorListener implements k4.p_2.a_2 {
    public final DepositHistory activity;

    @Override
    public final void a(k4.t_2 error) {
        error.printStackTrace();
        DepositHistory activity = this.activity;
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "Check your internet connection", 0).show();
    }

    public DepositHistoryErrorListener(DepositHistory activity) {
        this.activity = activity;
    }
}

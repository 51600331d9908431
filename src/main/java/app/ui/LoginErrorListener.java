package app.ui;

import android.widget.Toast;

import com.evveza.androidmatkaa.LoginUsername;

/**
 * Handles a failed login request. Unlike the other error listeners, it dismisses a separately
 * passed progress helper rather than a field on the activity.
 */
public final class LoginErrorListener implements k4.p_2.a_2 {
    public final LoginUsername activity;
    public final ProgressDialogHelper progress;

    @Override
    public final void a(k4.t_2 error) {
        error.printStackTrace();
        this.progress.dismiss();
        Toast.makeText(this.activity, "Check your internet connection", 0).show();
    }

    public LoginErrorListener(LoginUsername activity, ProgressDialogHelper progress) {
        this.activity = activity;
        this.progress = progress;
    }
}

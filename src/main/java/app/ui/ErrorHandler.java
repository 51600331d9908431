package app.ui;

import android.widget.Toast;

import com.evveza.androidmatkaa.login;

/**
 * Error listener for login requests. Every variant hides the loading dialog and shows the same
 * connection toast.
 */
public final class ErrorHandler implements k4.p_2.a_2 {
    public final int variant;
    public final login loginScreen;

    @Override
    public final void a(k4.t_2 error) {
        switch (variant) {
            case 0:
                error.printStackTrace();
                // Hides the dialog before the toast so the screen does not stay blocked after a
                // failure.
                loginScreen.loadingDialog.hide();
                Toast.makeText(loginScreen, "Check your internet connection", Toast.LENGTH_SHORT).show();
                break;
            default:
                error.printStackTrace();
                loginScreen.loadingDialog.hide();
                Toast.makeText(loginScreen, "Check your internet connection", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    public ErrorHandler(login loginScreen, int variant) {
        this.variant = variant;
        this.loginScreen = loginScreen;
    }
}

package app.ui;

import android.widget.Toast;

import com.evveza.androidmatkaa.withdraw;

/**
 * Failure listener for the withdraw screen. It hides the loader and shows a short toast (duration
 * 0).
 */
public final class WithdrawErrorListener3 implements k4.p_2.a_2 {
    public final withdraw withdrawScreen;

    @Override
    public final void a(k4.t_2 error) {
        error.printStackTrace();
        withdraw screen = withdrawScreen;
        screen.loadingDialog.hide();
        Toast.makeText(screen, "Check your internet connection", 0).show();
    }

    public WithdrawErrorListener3(withdraw withdrawScreen) {
        this.withdrawScreen = withdrawScreen;
    }
}

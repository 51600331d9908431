package app.ui;

import android.widget.Toast;

import app.network.RequestError;
import app.network.ServerResponse;

import com.evveza.androidmatkaa.WithdrawDetails;

/**
 * Handles a failed WithdrawDetails request: it dismisses the loading dialog and shows the
 * connectivity message.
 */
public final class WithdrawErrorListener2 implements ServerResponse.FailureListener {
    public final WithdrawDetails activity;

    public WithdrawErrorListener2(WithdrawDetails withdrawDetails) {
        this.activity = withdrawDetails;
    }

    @Override
    public final void onErrorResponse(RequestError error) {
        error.printStackTrace();
        this.activity.loadingDialog.dismiss();
        Toast.makeText(this.activity, "Check your internet connection", 0).show();
    }
}

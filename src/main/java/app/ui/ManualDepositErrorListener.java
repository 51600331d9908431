package app.ui;

import android.widget.Toast;

import app.network.RequestError;
import app.network.ServerResponse;

import com.evveza.androidmatkaa.manual_deposit;

/**
 * Handles a failed manual-deposit request: it clears the loading dialog and shows the same
 * connectivity message for every error type.
 */
public final class ManualDepositErrorListener implements ServerResponse.FailureListener {
    public final manual_deposit activity;

    public ManualDepositErrorListener(manual_deposit activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(RequestError error) {
        error.printStackTrace();
        this.activity.loadingDialog.dismiss();
        Toast.makeText(this.activity, "Check your internet connection", 0).show();
    }
}

/*
 * Receives activity results for two screens, chosen by `kind`: kind 0 notifies a transactions
 * activity, and any other kind notifies a withdraw activity. In both cases the activity is
 * notified only when the result code is RESULT_OK. As a raw ActivityResultCallback, it receives
 * the result as Object and casts it to ActivityResult.
 */
package app.ui;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.evveza.androidmatkaa.transactions;
import com.evveza.androidmatkaa.withdraw;

public final class ResultCallback implements ActivityResultCallback {
    /**
     * Decides both how target is cast and which onResultOk runs.
     */
    public final int kind;
    public final Object target;

    public ResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (kind) {
            case 0: {
                transactions transactionsActivity = (transactions) target;
                ActivityResult result = (ActivityResult) obj;
                // A cancelled or other result is ignored.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    transactionsActivity.onResultOk();
                }
                return;
            }
            // Any kind other than 0 expects target to be a withdraw activity, and non-OK results
            // are dropped as in case 0.
            default: {
                withdraw withdrawActivity = (withdraw) target;
                ActivityResult result = (ActivityResult) obj;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    withdrawActivity.onResultOk();
                }
            }
        }
    }
}

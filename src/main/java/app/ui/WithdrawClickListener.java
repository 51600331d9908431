/*
 * Handles two buttons on the withdraw details screen by mode: mode 0 only closes the screen, and
 * any other value opens the my_bids screen and then closes this one.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.evveza.androidmatkaa.WithdrawDetails;
import com.evveza.androidmatkaa.my_bids;

public final class WithdrawClickListener implements View.OnClickListener {
    public final WithdrawDetails details;
    public final int mode;

    public WithdrawClickListener(WithdrawDetails withdrawDetails, int mode) {
        this.mode = mode;
        this.details = withdrawDetails;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        WithdrawDetails withdrawDetails = this.details;
        switch (i) {
            case 0:
                withdrawDetails.finish();
                return;
            default:
                withdrawDetails.startActivity(new Intent(withdrawDetails.getApplicationContext(), my_bids.class));
                // finish runs after startActivity, so this screen is removed and back from the
                // bids screen does not return to it.
                withdrawDetails.finish();
                return;
        }
    }
}

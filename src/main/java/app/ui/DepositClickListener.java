/*
 * Routes a tap on a deposit option by its fixed index: 0 and 1 start a payment through the
 * activity with a gateway name, and any other index opens the manual deposit screen as a new task.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.evveza.androidmatkaa.deposit_money;
import com.evveza.androidmatkaa.manual_deposit;

public final class DepositClickListener implements View.OnClickListener {
    public final int index;
    public final deposit_money depositActivity;

    public DepositClickListener(deposit_money depositActivity, int position) {
        this.index = position;
        this.depositActivity = depositActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                depositActivity.startPayment("upigateway");
                return;
            case 1:
                depositActivity.startPayment("payminati");
                return;
            // Every index other than 0 and 1, negative ones included, ends up here.
            default:
                depositActivity.startActivity(new Intent(depositActivity, manual_deposit.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}

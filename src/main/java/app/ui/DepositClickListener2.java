/*
 * On click, opens the deposit_money screen from MainActivity with an intent flagged
 * FLAG_ACTIVITY_NEW_TASK.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.evveza.androidmatkaa.MainActivity;
import com.evveza.androidmatkaa.deposit_money;

public final class DepositClickListener2 implements View.OnClickListener {
    public final MainActivity activity;

    public DepositClickListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // setFlags replaces any existing flags with FLAG_ACTIVITY_NEW_TASK alone.
        activity.startActivity(new Intent(activity, deposit_money.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}

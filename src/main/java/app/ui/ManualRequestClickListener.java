/*
 * On click, starts manual_request from manual_deposit and passes the deposit screen's current
 * amount as the "amount" extra.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.evveza.androidmatkaa.manual_deposit;
import com.evveza.androidmatkaa.manual_request;

public final class ManualRequestClickListener implements View.OnClickListener {
    public final manual_deposit activity;

    public ManualRequestClickListener(manual_deposit activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // amount is read when the click happens, so it is whatever manual_deposit holds then, not
        // when this listener was built.
        Intent intent = new Intent(activity, manual_request.class)
                        .putExtra("amount", activity.amount)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}

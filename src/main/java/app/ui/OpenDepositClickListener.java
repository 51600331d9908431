/*
 * On click, starts the deposit_money screen from the held MainActivity.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.evveza.androidmatkaa.MainActivity;
import com.evveza.androidmatkaa.deposit_money;

public final class OpenDepositClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenDepositClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        // setFlags replaces the intent's flags outright, leaving FLAG_ACTIVITY_NEW_TASK as the
        // only one.
        mainActivity.startActivity(new Intent(mainActivity, deposit_money.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}

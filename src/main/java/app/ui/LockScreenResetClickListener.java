/*
 * On click, starts MainActivity from the LockScreenReset activity and then finishes that activity.
 * Because it is finished, pressing back does not return to the reset screen.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.evveza.androidmatkaa.LockScreenReset;
import com.evveza.androidmatkaa.MainActivity;

public final class LockScreenResetClickListener implements View.OnClickListener {
    public final LockScreenReset activity;

    public LockScreenResetClickListener(LockScreenReset lockScreenReset) {
        this.activity = lockScreenReset;
    }

    @Override
    public final void onClick(View view) {
        LockScreenReset lockScreenReset = this.activity;
        lockScreenReset.startActivity(new Intent(lockScreenReset, MainActivity.class));
        lockScreenReset.finish();
    }
}

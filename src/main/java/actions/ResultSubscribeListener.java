package actions;

import com.evveza.androidmatkaa.splash;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion of the splash screen's "result" topic subscription (kind 27), chained after the
 * "all" one: stores "result" = "1".
 */
public final class ResultSubscribeListener implements OnCompleteListener<Void> {
    public final int kind;
    public final splash screen;

    public ResultSubscribeListener(int kind, splash screen) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // The task's outcome is not read, so "result" is stored as "1" whether or not the
        // subscription succeeded.
        screen.preferences.edit().putString("result", "1").apply();
    }
}

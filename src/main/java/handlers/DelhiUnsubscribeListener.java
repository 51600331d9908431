/*
 * Writes the Delhi opt-out flag to the "cuevasoft" preferences when the topic unsubscription task
 * finishes.
 */
package handlers;

import com.evveza.androidmatkaa.DelhiJodiMarkets;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion of the "delhi" topic unsubscription from DelhiJodiMarkets' switch (kind 11): stores
 * "delhi" = "0".
 */
public final class DelhiUnsubscribeListener implements OnCompleteListener<Void> {
    public final int kind;
    public final DelhiJodiMarkets screen;

    public DelhiUnsubscribeListener(int kind, DelhiJodiMarkets screen) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // Runs whether the task succeeded or failed, since the task is never checked; mode 0 is
        // Context.MODE_PRIVATE, and apply() writes asynchronously.
        screen.getSharedPreferences("cuevasoft", 0).edit().putString("delhi", "0").apply();
    }
}

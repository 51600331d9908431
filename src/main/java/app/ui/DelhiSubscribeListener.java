/*
 * Writes the flag as soon as the task completes; the task is never inspected, so a failed
 * subscription still records "1".
 */
package app.ui;

import com.evveza.androidmatkaa.DelhiJodiMarkets;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Completion of the "delhi" topic subscription from DelhiJodiMarkets' switch: stores "delhi" = "1". */
public final class DelhiSubscribeListener implements OnCompleteListener<Void> {
    public final DelhiJodiMarkets screen;

    public DelhiSubscribeListener(DelhiJodiMarkets screen) {
        this.screen = screen;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // Mode 0 is MODE_PRIVATE; apply() updates the in-memory preferences at once and writes to
        // disk in the background.
        screen.getSharedPreferences("cuevasoft", 0).edit().putString("delhi", "1").apply();
    }
}

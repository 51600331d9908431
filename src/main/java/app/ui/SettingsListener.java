/*
 * Completion listener for a Settings task that writes a flag to the screen's preferences when the
 * task finishes. Action 0 stores "delhi" as "1", and any other action stores "starline" as "0".
 */
package app.ui;

import app.util.UiHelper;
import com.evveza.androidmatkaa.Settings;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class SettingsListener implements OnCompleteListener<Void> {
    public final int action;
    public final Settings screen;

    public SettingsListener(Settings screen, int action) {
        this.action = action;
        this.screen = screen;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        // The task's result is not checked, so the flag is stored whether the task succeeded or
        // failed.
        switch (action) {
            case 0:
                UiHelper.storeFlag(screen.preferences, "delhi", "1");
                break;
            default:
                UiHelper.storeFlag(screen.preferences, "starline", "0");
                break;
        }
    }
}

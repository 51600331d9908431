/*
 * Runs when a topic subscription task from the Settings screen ends, on success or failure alike,
 * since the task is never inspected.
 */
package app.ui;

import app.util.UiHelper;
import com.evveza.androidmatkaa.Settings;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class AllResultTopicListener implements OnCompleteListener<Void> {
    public final int mode;
    public final Settings settings;

    public AllResultTopicListener(Settings settings, int mode) {
        this.mode = mode;
        this.settings = settings;
    }

    @Override
    public final void onComplete(Task<Void> result) {
        int i = this.mode;
        Settings settings = this.settings;
        // Mode 0 records "all" as "1" through UiHelper.storeFlag; any other mode records "result"
        // as "0". Both go to the Settings screen's preferences.
        switch (i) {
            case 0:
                UiHelper.storeFlag(settings.preferences, "all", "1");
                return;
            default:
                UiHelper.storeFlag(settings.preferences, "result", "0");
                return;
        }
    }
}

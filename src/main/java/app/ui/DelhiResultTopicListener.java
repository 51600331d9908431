/*
 * Completion of a topic task for Settings, used with two indexes: index 0 stores "delhi" = "0" and
 * any other index stores "result" = "1". The task's result is not read, so the flag is written
 * whether the task succeeded or failed.
 */
package app.ui;

import app.util.UiHelper;
import com.evveza.androidmatkaa.Settings;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class DelhiResultTopicListener implements OnCompleteListener<Void> {
    public final Settings settings;
    public final int index;

    public DelhiResultTopicListener(Settings settings, int index) {
        this.index = index;
        this.settings = settings;
    }

    @Override
    public final void onComplete(Task<Void> result) {
        switch (index) {
            case 0:
                UiHelper.storeFlag(settings.preferences, "delhi", "0");
                return;
            // Every index other than 0 lands here, not only 1.
            default:
                UiHelper.storeFlag(settings.preferences, "result", "1");
        }
    }
}

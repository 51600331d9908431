/*
 * Back handler for fullsangam: a back press first closes the open panel; otherwise the callback
 * disables itself and re-sends the press to the dispatcher.
 */
package app.ui;

import androidx.activity.OnBackPressedCallback;

import com.evveza.androidmatkaa.fullsangam;

public final class FullSangamBackCallback extends OnBackPressedCallback {
    public final fullsangam activity;

    public FullSangamBackCallback(fullsangam activity) {
        super(true);

        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        fullsangam activity = this.activity;
        if (activity.panel.isOpen()) {
            activity.panel.close();
            return;
        }

        // Disabling first keeps the re-sent press from reaching this callback again.
        setEnabled(false);
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}

package app.ui;

import android.app.Activity;

/** Holds the screen that {@link CancelAndFinishListener} finishes after its dialog is cancelled. */
public final class FinishPrompt {
    public final Activity activity;

    /**
     * The activity is stored as given; the listener does the finishing.
     */
    public FinishPrompt(Activity activity) {
        this.activity = activity;
    }
}

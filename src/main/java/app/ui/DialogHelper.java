package app.ui;

import android.app.Activity;

/** Holds the screen a dialog belongs to; {@code DialogClickListener2}'s default kind finishes it. */
public final class DialogHelper {
    public final Activity activity;

    /**
     * Keeps the activity reference; this class never finishes it.
     */
    public DialogHelper(Activity activity) {
        this.activity = activity;
    }
}

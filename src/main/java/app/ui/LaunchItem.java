package app.ui;

import android.content.Intent;

/** A prepared intent that {@code DialogActionClickListener} kind 0 starts from a {@link LaunchHost}. */
public final class LaunchItem {
    public final Intent intent;

    /**
     * The intent is stored as given, not copied.
     */
    public LaunchItem(Intent intent) {
        this.intent = intent;
    }
}

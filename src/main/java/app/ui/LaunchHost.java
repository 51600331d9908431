package app.ui;

import android.content.Context;

/** The context that {@code DialogActionClickListener} kind 0 starts a {@link LaunchItem}'s intent from. */
public final class LaunchHost {
    public final Context context;

    /**
     * Stores the context as given; no flags are added here.
     */
    public LaunchHost(Context context) {
        this.context = context;
    }
}

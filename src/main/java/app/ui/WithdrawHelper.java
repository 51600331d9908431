package app.ui;

import android.content.Context;

/** The context that {@code DialogButtonClickListener}'s default action opens WithdrawDetails from. */
public final class WithdrawHelper {
    /**
     * Kept so the listener can start WithdrawDetails from it.
     */
    public final Context context;

    public WithdrawHelper(Context context) {
        this.context = context;
    }
}

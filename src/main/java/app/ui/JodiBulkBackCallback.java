/*
 * Back on the jodi_bulk screen closes the panel if it is open. Otherwise this callback turns
 * itself off and passes Back on to the next handler.
 */
package app.ui;

import androidx.activity.OnBackPressedCallback;

import com.evveza.androidmatkaa.jodi_bulk;

public final class JodiBulkBackCallback extends OnBackPressedCallback {
    public final jodi_bulk activity;

    public JodiBulkBackCallback(jodi_bulk activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        jodi_bulk activity = this.activity;
        if (activity.panel.isOpen()) {
            activity.panel.close();
            return;
        }
        // It is disabled first, or the re-dispatch would reach this callback again.
        setEnabled(false);
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}

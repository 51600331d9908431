/*
 * Back handler for single_panna_bulk: an open panel is closed and the press ends there; otherwise
 * the callback turns itself off and hands the press back to the dispatcher for the next handler.
 */
package app.ui;

import androidx.activity.OnBackPressedCallback;

import com.evveza.androidmatkaa.single_panna_bulk;

public final class SinglePannaBulkBackCallback extends OnBackPressedCallback {
    public final single_panna_bulk activity;

    public SinglePannaBulkBackCallback(single_panna_bulk activity) {
        super(true);

        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        single_panna_bulk activity = this.activity;
        if (activity.panel.isOpen()) {
            activity.panel.close();
            return;
        }

        setEnabled(false);
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}

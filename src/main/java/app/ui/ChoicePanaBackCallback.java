/*
 * Handles back on choice_pana_spdp: a showing popup is closed and the screen stays; otherwise the
 * callback turns itself off and passes the press on to the dispatcher's other handling.
 */
package app.ui;

import androidx.activity.OnBackPressedCallback;

import com.evveza.androidmatkaa.choice_pana_spdp;

public final class ChoicePanaBackCallback extends OnBackPressedCallback {
    public final choice_pana_spdp activity;

    public ChoicePanaBackCallback(choice_pana_spdp choice_pana_spdp) {
        // Passing true registers the callback enabled, so it catches back from the start.
        super(true);
        this.activity = choice_pana_spdp;
    }

    @Override
    public final void handleOnBackPressed() {
        choice_pana_spdp choice_pana_spdp = this.activity;
        if (choice_pana_spdp.popup.isShowing()) {
            choice_pana_spdp.popup.dismiss();
            return;
        }
        // Must come before the re-dispatch: while still enabled, this callback would receive the
        // same press again and recurse.
        setEnabled(false);
        choice_pana_spdp.getOnBackPressedDispatcher().onBackPressed();
    }
}

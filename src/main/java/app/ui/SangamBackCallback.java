/*
 * Back-press handler for FamilySangam, enabled from creation. It closes the screen's popup if it
 * is showing, and otherwise passes the back press on as usual.
 */
package app.ui;

import androidx.activity.OnBackPressedCallback;

import com.evveza.androidmatkaa.FamilySangam;

public final class SangamBackCallback extends OnBackPressedCallback {
    public final FamilySangam sangam;

    public SangamBackCallback(FamilySangam familySangam) {
        super(true);
        sangam = familySangam;
    }

    @Override
    public final void handleOnBackPressed() {
        // Close the open popup first; otherwise pass the back press on
        if (sangam.popup.isShowing()) {
            sangam.popup.dismiss();
        } else {
            // Disabled first, or the dispatcher would hand the same press straight back to this
            // callback. Nothing here enables it again.
            this.setEnabled(false);
            sangam.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}

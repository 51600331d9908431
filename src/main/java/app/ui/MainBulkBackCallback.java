/*
 * Back on the main_bulk screen first closes an open side menu. Only when the menu is shut does the
 * callback disable itself and pass Back on.
 */
package app.ui;

import androidx.activity.OnBackPressedCallback;

import com.evveza.androidmatkaa.main_bulk;

public final class MainBulkBackCallback extends OnBackPressedCallback {
    public final main_bulk mainBulkActivity;

    public MainBulkBackCallback(main_bulk mainBulkActivity) {
        super(true);
        this.mainBulkActivity = mainBulkActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        if (mainBulkActivity.sideMenu.isOpen()) {
            mainBulkActivity.sideMenu.close();
        } else {
            // It is disabled first so the re-dispatch skips this callback and does not come back
            // to it.
            setEnabled(false);
            mainBulkActivity.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}

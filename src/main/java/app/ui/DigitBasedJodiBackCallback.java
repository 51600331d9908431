/*
 * Back handler for digit_based_jodi that closes the screen's overlay when it is open and otherwise
 * lets the dispatcher's remaining back handling run.
 */
package app.ui;

import androidx.activity.OnBackPressedCallback;

import com.evveza.androidmatkaa.digit_based_jodi;

public final class DigitBasedJodiBackCallback extends OnBackPressedCallback {
    public final digit_based_jodi activity;

    public DigitBasedJodiBackCallback(digit_based_jodi activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        digit_based_jodi screen = this.activity;
        // close the open overlay first, otherwise hand the back press on
        if (screen.overlay.isOpen()) {
            screen.overlay.close();
            return;
        }
        // Disabling first stops the dispatcher from calling this callback again, so the re-sent
        // back press reaches the next handler.
        setEnabled(false);
        screen.getOnBackPressedDispatcher().onBackPressed();
    }
}

/*
 * Finishes the digit_based_jodi screen when any view this listener is set on is clicked.
 */
package app.ui;

import android.view.View;

import com.evveza.androidmatkaa.digit_based_jodi;

public final class DigitBasedJodiCloseListener implements View.OnClickListener {
    public final digit_based_jodi screen;

    @Override
    public final void onClick(View view) {
        screen.finish();
    }

    public DigitBasedJodiCloseListener(digit_based_jodi screen) {
        this.screen = screen;
    }
}

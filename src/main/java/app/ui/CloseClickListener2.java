package app.ui;

import android.view.View;

import com.evveza.androidmatkaa.digit_based_jodi;

/**
 * Closes the digit-based jodi screen.
 */
public final class CloseClickListener2 implements View.OnClickListener {
    public final digit_based_jodi screen;

    @Override
    public final void onClick(View view) {
        screen.finish();
    }

    public CloseClickListener2(digit_based_jodi screen) {
        this.screen = screen;
    }
}

/*
 * Back on GameHistory: a visible filter sheet slides down and then hides, and the screen stays;
 * otherwise the callback turns itself off and GameHistory.goBack leaves the screen.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.activity.OnBackPressedCallback;

import com.apna555.R;
import com.evveza.androidmatkaa.GameHistory;

public final class GameHistoryBackCallback extends OnBackPressedCallback {
    public final GameHistory history;

    @Override
    public final void handleOnBackPressed() {
        GameHistory screen = this.history;
        if (screen.bottomSheet.getVisibility() == View.VISIBLE) {
            Animation slideDown = AnimationUtils.loadAnimation(screen, R.anim.slide_down_fade_out);
            slideDown.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public final void onAnimationStart(Animation animation) {
                }

                @Override
                public final void onAnimationRepeat(Animation animation) {
                }

                @Override
                public final void onAnimationEnd(Animation animation) {
                    // Hides the sheet only after the slide-out ends, so the animation
                    // stays visible.
                    GameHistoryBackCallback.this.history.bottomSheet.setVisibility(View.GONE);
                }
            });
            screen.bottomSheet.startAnimation(slideDown);
            // Returning here uses up the press, so the first back only closes the sheet.
            return;
        }
        // Turned off before leaving, so this callback no longer catches back presses on this
        // screen.
        setEnabled(false);
        GameHistory.goBack(screen);
    }

    public GameHistoryBackCallback(GameHistory screen) {
        // Registered enabled, so it catches back presses from the start.
        super(true);
        this.history = screen;
    }
}

package app.ui;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.activity.OnBackPressedCallback;

import com.apna555.R;
import com.evveza.androidmatkaa.GameHistory;

/**
 * Back-press callback: a visible bottom sheet is closed first, and only the next back press leaves
 * the screen.
 */
public final class BackPressCallback4 extends OnBackPressedCallback {
    public final GameHistory history;

    @Override
    public final void handleOnBackPressed() {
        GameHistory Screen = this.history;
        // 0 is View.VISIBLE.
        if (Screen.bottomSheet.getVisibility() == 0) {
            Animation slideDown = AnimationUtils.loadAnimation(Screen, R.anim.slide_down_fade_out);
            slideDown.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public final void onAnimationStart(Animation animation) {
                }

                @Override
                public final void onAnimationRepeat(Animation animation) {
                }

                @Override
                public final void onAnimationEnd(Animation animation) {
                    // Hides the sheet (8 is GONE) only after the slide-out ends, so the animation
                    // stays visible.
                    BackPressCallback4.this.history.bottomSheet.setVisibility(8);
                }
            });
            Screen.bottomSheet.startAnimation(slideDown);
            return;
        }
        // Disables this callback before navigating, so the back press is not caught again.
        setEnabled(false);
        GameHistory.goBack(Screen);
    }

    public BackPressCallback4(GameHistory Screen) {
        super(true);
        this.history = Screen;
    }
}

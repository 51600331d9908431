/*
 * Only onAnimationEnd acts; the start and repeat callbacks are empty, so the sheet stays visible
 * while it slides and is set GONE afterwards, which also frees its layout space.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

import com.evveza.androidmatkaa.GameHistory;

/**
 * Hides GameHistory's filter sheet ({@code bottomSheet}) once its slide-out animation ends
 * (filters applied).
 */
public final class AnimationEndListener implements Animation.AnimationListener {
    public final GameHistory screen;

    public AnimationEndListener(GameHistory screen) {
        this.screen = screen;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        screen.bottomSheet.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

// Hides the progress bar in both callbacks
public final class ProgressBarHider implements h5.e<Drawable> {
    
    /**
     * Kept public so the owning code can reach the bar this listener hides.
     */
    public final ProgressBar bar;
    
    public ProgressBarHider(ProgressBar progressBar) {
        this.bar = progressBar;
    }
    
    /**
     * Hides the bar when loading succeeds, so the spinner never stays over the shown image.
     */
    @Override
    public void a(Drawable model) {
        bar.setVisibility(View.GONE);
    }
    
    /**
     * Hides the bar in the other callback as well, so a failed load also leaves no spinner behind.
     */
    @Override
    public void b() {
        bar.setVisibility(View.GONE);
    }
}

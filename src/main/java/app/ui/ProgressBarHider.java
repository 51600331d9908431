/*
 * Glide request listener that hides a loading ProgressBar once an image request ends, whether the
 * drawable arrived or the load failed.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

// Hides the progress bar in both callbacks
public final class ProgressBarHider implements RequestListener<Drawable> {
    
    public final ProgressBar bar;
    
    public ProgressBarHider(ProgressBar progressBar) {
        this.bar = progressBar;
    }
    
    @Override
    public boolean onResourceReady(Drawable model, Object source, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        bar.setVisibility(View.GONE);
        // Returning false lets Glide go on to set the loaded drawable on the target as usual.
        return false;
    }
    
    @Override
    public boolean onLoadFailed(GlideException e, Object source, Target<Drawable> target, boolean isFirstResource) {
        bar.setVisibility(View.GONE);
        // Returning false leaves the failure to Glide's normal handling, such as setting an error
        // placeholder on the target.
        return false;
    }
}

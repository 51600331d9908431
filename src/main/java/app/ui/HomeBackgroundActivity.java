/*
 * Base activity that sets the app-wide night mode from the stored dark_mode preference before the
 * theme applies, makes the status bar transparent, and lays each screen over a full-screen home_bg
 * image. setContentView stacks three children in order: the image, a status-bar-height strip, and
 * then the content. The content gets no top margin, so it starts under the strip.
 */
package app.ui;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.apna555.R;

/**
 * A {@link androidx.appcompat.app.AppCompatActivity} subclass with a background image behind the
 * content area so that all screens share a consistent look.
 */
public class HomeBackgroundActivity extends androidx.appcompat.app.AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A missing preference reads as "0", so light mode is the default; any other stored value
        // selects dark mode.
        if (getSharedPreferences("cuevasoft", MODE_PRIVATE).getString("dark_mode", "0").equals("0")) {
            getSharedPreferences("cuevasoft", MODE_PRIVATE).getString("dark_mode", "z").equals("z");
            androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES);
        }
        // Night mode is set before super.onCreate so the delegate applies it as the activity is
        // created.
        super.onCreate(savedInstanceState);
        Window w = getWindow();
        // A transparent bar, with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and the translucent flag
        // cleared, lets the strip added in setContentView show through.
        w.setStatusBarColor(Color.TRANSPARENT);
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // Dark status icons are requested only in light mode so they stay visible; both branches
        // keep the layout flags that let content draw under the bar.
        int light = (getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO
                ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        w.getDecorView().setSystemUiVisibility(light);
    }

    @Override
    public final void setContentView(int layoutResID) {
        ViewGroup root = new FrameLayout(this); // root FrameLayout that holds background + content
        super.setContentView(root);

        ImageView bg = new ImageView(this);
        bg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bg.setImageResource(R.drawable.home_bg);
        root.addView(bg,
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

        View statusBarBg = new View(this);
        // All three stops are pageBackground, so the strip is one flat colour.
        GradientDrawable gradient = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{getColor(R.color.pageBackground),
                        getColor(R.color.pageBackground),
                        getColor(R.color.pageBackground)});
        statusBarBg.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getStatusBarHeight()));
        statusBarBg.setBackground(gradient);
        root.addView(statusBarBg); // status bar background at top of entire app

        // Inflate the actual screen layout over the background.
        View content = getLayoutInflater().inflate(layoutResID, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        root.addView(content, params);
    }

    /**
     * Looks up the platform's status_bar_height dimension by name; an identifier of 0 means it was
     * not found, and the strip then has zero height.
     */
    private int getStatusBarHeight() {
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return (resId > 0) ? getResources().getDimensionPixelSize(resId) : 0;
    }
}

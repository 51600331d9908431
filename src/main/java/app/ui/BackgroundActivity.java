package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.ActivityHelpers;

import com.apna555.R;
import com.evveza.androidmatkaa.LockScreen;

/**
 * A {@link androidx.appcompat.app.AppCompatActivity} subclass with a background image behind the
 * content area so that all screens share a consistent look.
 */
public class BackgroundActivity extends androidx.appcompat.app.AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getSharedPreferences("cuevasoft", MODE_PRIVATE).getString("dark_mode", "0").equals("0")) {
            getSharedPreferences("cuevasoft", MODE_PRIVATE).getString("dark_mode", "z").equals("z");
            androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES);
        }
        super.onCreate(savedInstanceState);
        Window w = getWindow();
        // A transparent status bar lets the root layout draw behind it.
        w.setStatusBarColor(Color.TRANSPARENT);
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // In day mode, the chosen flags add the light status bar bit so icons stay readable. Both
        // values lay the content out behind the status bar.
        int light = (getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO
                ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        w.getDecorView().setSystemUiVisibility(light);
    }

    /**
     * When the app has locked itself again (AppLock), the screen that comes back asks for the MPIN:
     * the session dialog, whose close button gets the screen's {@link #sessionCloseListener}.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!AppLock.locked) return;
        View view = LayoutInflater.from(this).inflate(R.layout.session_msg, null);
        AlertDialog dialog = ActivityHelpers.buildDialog(new AlertDialog.Builder(this), view, false);
        View.OnClickListener close = sessionCloseListener(dialog);
        if (close == null || !AppLock.acquireLock()) return;
        SharedPreferences preferences = getSharedPreferences("cuevasoft", MODE_PRIVATE);
        // A PIN prompt already flagged while no mpin is stored suppresses the dialog.
        if (preferences.getString("is_pin_asked", "").equals("true") && preferences.getString("mpin", "").equals("")) return;
        view.findViewById(R.id.close).setOnClickListener(close);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    /**
     * The session dialog's close button: dismisses it and opens LockScreen. A screen that reloads
     * after the lock returns its own dispatcher (which launches LockScreen with its
     * lockScreenLauncher); one that is reached before the MPIN is set or checked returns null.
     */
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        return view -> {
            dialog.dismiss();
            startActivity(new Intent(this, LockScreen.class));
        };
    }

    @Override
    public final void setContentView(int layoutResID) {
        ViewGroup root = new FrameLayout(this); // root FrameLayout that holds background + content
        super.setContentView(root);

        ImageView bg = new ImageView(this);
        bg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bg.setImageResource(R.drawable.login_background2);
        root.addView(bg,
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

        View statusBarBg = new View(this);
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

        // Inflate the actual screen layout and push it below the status bar.
        View content = getLayoutInflater().inflate(layoutResID, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Pushes the content below the status bar so it is not drawn under it.
        params.topMargin = getStatusBarHeight();
        root.addView(content, params);
    }

    private int getStatusBarHeight() {
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform exposes no status bar height, so there is no strip and no
        // offset.
        return (resId > 0) ? getResources().getDimensionPixelSize(resId) : 0;
    }
}

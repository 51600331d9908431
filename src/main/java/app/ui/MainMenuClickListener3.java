/*
 * Routes clicks on the main screen by mode. Mode 0 toggles dark mode. Modes 1 to 7 open, in order,
 * the deposit screen, the funds screen, the notifications screen, a stored group link, the
 * language screen, a share sheet and the bids screen. Any other value opens the howot screen.
 * Every stored value is read from the same named preferences file in private mode (0), the same
 * file other screens in this document use.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import app.util.UiHelper;

import com.evveza.androidmatkaa.MainActivity;
import com.evveza.androidmatkaa.Notifications;
import com.evveza.androidmatkaa.deposit_money;
import com.evveza.androidmatkaa.funds;
import com.evveza.androidmatkaa.howot;
import com.evveza.androidmatkaa.language;
import com.evveza.androidmatkaa.my_bids;

public final class MainMenuClickListener3 implements View.OnClickListener {
    public final MainActivity activity;
    public final int mode;

    public MainMenuClickListener3(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                SharedPreferences.Editor editor = null;
                // Toggle dark mode and remember the choice
                if (mainActivity.getSharedPreferences("cuevasoft", 0).getString("dark_mode", "0").equals("1")) {
                    // Changing the default night mode recreates the running AppCompat activities
                    // so they pick up the new theme.
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    mainActivity.darkModeSwitch.setChecked(false);
                    // putString here only stages the change; nothing is saved until apply() is
                    // called below.
                    editor = mainActivity.getSharedPreferences("cuevasoft", 0).edit().putString("dark_mode", "0");
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    mainActivity.darkModeSwitch.setChecked(true);
                    editor = mainActivity.getSharedPreferences("cuevasoft", 0).edit().putString("dark_mode", "1");
                }
                // apply() writes to disk in the background but updates the in-memory prefs at
                // once, so the screen that setDefaultNightMode recreates already reads the new
                // value. (A recreate() of its own here made a second one, which ended the first
                // new screen while its home request was out.)
                editor.apply();
                return;
            case 1:
                UiHelper.startScreen(mainActivity, mainActivity, deposit_money.class, Intent.FLAG_ACTIVITY_NEW_TASK);
                return;
            case 2:
                // Started without a flag, unlike the other screens opened from this listener.
                mainActivity.startActivity(new Intent(mainActivity, funds.class));
                return;
            case 3:
                UiHelper.startScreen(mainActivity, mainActivity, Notifications.class, Intent.FLAG_ACTIVITY_NEW_TASK);
                return;
            case 4:
                // The stored telegram_group value is parsed as a URI for a view intent, with "0"
                // used when it is missing. If no installed app handles the intent, startActivity
                // throws ActivityNotFoundException.
                mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(mainActivity.getSharedPreferences("cuevasoft", 0).getString("telegram_group", "0"))));
                return;
            case 5:
                mainActivity.startActivity(new Intent(mainActivity, language.class));
                return;
            case 6:
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                // The stored share_link is sent as plain text, with AppConstants.DEFAULT_VALUE
                // used when it is missing. No chooser wraps the intent, so the system's own app
                // picker handles it.
                intent.putExtra("android.intent.extra.TEXT", mainActivity.getSharedPreferences("cuevasoft", 0).getString("share_link", AppConstants.DEFAULT_VALUE));
                intent.setType("text/plain");
                mainActivity.startActivity(intent);
                return;
            case 7:
                UiHelper.startScreen(mainActivity, mainActivity, my_bids.class, Intent.FLAG_ACTIVITY_NEW_TASK);
                return;
            default:
                // Catches mode 8 and any other value not listed above.
                UiHelper.startScreen(mainActivity, mainActivity, howot.class, Intent.FLAG_ACTIVITY_NEW_TASK);
                return;
        }
    }
}

/*
 * Maps the main screen's menu entries, by fixed index, to destinations: starline timings, wallet
 * (indexes 1 and 7), chart menu, notifications, video language, earn, the app's store listing, and
 * withdraw details for any other index. Most go through UiHelper.startScreen with
 * FLAG_ACTIVITY_NEW_TASK. The chart menu and video language screens start with a plain intent
 * instead.
 */
package app.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.activity.ActivityHelpers;
import app.util.UiHelper;

import com.evveza.androidmatkaa.MainActivity;
import com.evveza.androidmatkaa.Notifications;
import com.evveza.androidmatkaa.Wallet;
import com.evveza.androidmatkaa.WithdrawDetails;
import com.evveza.androidmatkaa.chart_menu;
import com.evveza.androidmatkaa.earn;
import com.evveza.androidmatkaa.starline_timings;
import com.evveza.androidmatkaa.video_lang;

public final class MainMenuClickListener2 implements View.OnClickListener {
    public final int index;
    public final MainActivity activity;

    public MainMenuClickListener2(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                // The "market" extra names the
                // starline market the timings screen shows.
                activity.startActivity(new Intent(activity, starline_timings.class).putExtra("market", "Main Starline").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            case 1:
                UiHelper.startScreen(activity, activity, Wallet.class, Intent.FLAG_ACTIVITY_NEW_TASK);
                return;
            case 2:
                // Unlike the neighbouring entries, this starts without FLAG_ACTIVITY_NEW_TASK.
                activity.startActivity(new Intent(activity, chart_menu.class));
                return;
            case 3:
                UiHelper.startScreen(activity, activity, Notifications.class, Intent.FLAG_ACTIVITY_NEW_TASK);
                return;
            case 4:
                activity.startActivity(new Intent(activity, video_lang.class));
                return;
            case 5:
                UiHelper.startScreen(activity, activity, earn.class, Intent.FLAG_ACTIVITY_NEW_TASK);
                return;
            case 6: {
                // Open the store page in the Play Store app when it is installed, else in the browser
                String prefix;
                try {
                    activity.getPackageManager().getPackageInfo("com.android.vending", 0);
                    prefix = "market://details?id=";
                } catch (PackageManager.NameNotFoundException e) {
                    // A missing store app is an expected case here, so the exception is only
                    // logged and the web link is used.
                    e.printStackTrace();
                    prefix = "https://play.google.com/store/apps/details?id=";
                }
                // An https link can open in any browser, while a market: link needs an app
                // registered for that scheme; otherwise startActivity throws
                // ActivityNotFoundException.
                activity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse(ActivityHelpers.startBuilder(prefix).append(activity.getPackageName()).toString())));
                return;
            }
            case 7:
                UiHelper.startScreen(activity, activity, Wallet.class, Intent.FLAG_ACTIVITY_NEW_TASK);
                return;
            // Index 8 and any other unlisted value land here.
            default:
                UiHelper.startScreen(activity, activity, WithdrawDetails.class, Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }
}

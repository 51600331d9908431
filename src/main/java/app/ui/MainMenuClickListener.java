/*
 * Routes taps on the main screen's menu and drawer items by action code. Most codes open another
 * screen, code 4 starts a refresh with the spinner shown, and code 6 opens the navigation drawer.
 */
package app.ui;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import app.util.UiHelper;

import com.evveza.androidmatkaa.DelhiJodiMarkets;
import com.evveza.androidmatkaa.MainActivity;
import com.evveza.androidmatkaa.Notifications;
import com.evveza.androidmatkaa.Settings;
import com.evveza.androidmatkaa.TransferCoin;
import com.evveza.androidmatkaa.bazar;
import com.evveza.androidmatkaa.deposit_money;
import com.evveza.androidmatkaa.passbook;
import com.evveza.androidmatkaa.withdraw;

public final class MainMenuClickListener implements View.OnClickListener {
    /**
     * Action codes: 0 Main Jackpot markets, 1 deposit, 2 withdraw, 3 passbook, 4 refresh, 5
     * notifications, 6 drawer, 7 transfer, 8 settings, 9 bazar. Any other value opens withdraw.
     */
    public final int action;
    public final MainActivity activity;

    public MainMenuClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // "Main Jackpot" is sent as the market extra, and NEW_TASK is set here as well.
                activity.startActivity(new Intent(activity, DelhiJodiMarkets.class).putExtra("market", "Main Jackpot").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case 1:
                // Cases 1, 2, 7, 8 and the default case go through UiHelper.startScreen with NEW_TASK. The
                // default case goes to withdraw, the same as case 2.
                UiHelper.startScreen(activity, activity, deposit_money.class, Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case 2:
                UiHelper.startScreen(activity, activity, withdraw.class, Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case 3:
                // Passbook, notifications and bazar are started directly with no extra flags.
                activity.startActivity(new Intent(activity, passbook.class));
                break;
            case 4:
                // The spinner is turned on before refreshData runs; nothing in this listener turns
                // it off.
                activity.swipeRefresh.setRefreshing(true);
                activity.refreshData();
                break;
            case 5:
                activity.startActivity(new Intent(activity, Notifications.class));
                break;
            case 6:
                // START is the leading edge: left in left-to-right layouts and right in
                // right-to-left ones.
                activity.drawerLayout.openDrawer(Gravity.START);
                break;
            case 7:
                UiHelper.startScreen(activity, activity, TransferCoin.class, Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case 8:
                UiHelper.startScreen(activity, activity, Settings.class, Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case 9:
                // The drawer's bazar item: the markets with their results.
                activity.startActivity(new Intent(activity, bazar.class));
                break;
            default:
                UiHelper.startScreen(activity, activity, withdraw.class, Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
        }
    }
}

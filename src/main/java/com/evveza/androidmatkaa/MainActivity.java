/*
 * Builds the home screen: a market list backed by eight parallel lists, the slider, the wallet
 * line, a drawer of items and two switches backed by preferences. Each control is tied to a
 * numbered kind of one of the click-listener classes. Data comes from refreshData, a POST of the
 * stored session and settings hash to the home endpoint, which runs at the end of onCreate and
 * again in onRestart; ResponseHandler kind 9 receives the answer along with the progress dialog.
 * Back presses and the logout item both open the exit dialog layout.
 */
package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.apna555.R;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.callbacks.ResponseHandler;
import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.TopicSwitchListener;
import app.ui.DialogActionClickListener;
import app.ui.DialogClickListener2;
import app.ui.ErrorResponseListener;
import app.ui.ImageSliderAdapter;
import app.ui.MainMenuClickListener2;
import app.ui.MainMenuClickListener3;
import app.ui.MainMenuClickListener;
import app.ui.MarketResultAdapter;
import app.ui.ProgressDialogHelper;

/** The home screen of markets and results. */
public class MainActivity extends BackgroundActivity {
    /** Read only to force class initialization. */
    public static int activityState;
    public static int INDEX;
    public static int screenId;
    public static int STATE;

    /**
     * The app's "cuevasoft" store, opened in private mode (0). onCreate reads dark_mode, result
     * and is_admin from it, and refreshData reads session and setting_hash.
     */
    public SharedPreferences preferences;
    /** The markets of the home answer, one entry per market in each list. */
    public ArrayList<String> markets = new ArrayList<>();
    public ArrayList<String> results = new ArrayList<>();
    public ArrayList<String> isOpen = new ArrayList<>();
    public ArrayList<String> openTimes = new ArrayList<>();
    public ArrayList<String> closeTimes = new ArrayList<>();
    public ArrayList<String> isClose = new ArrayList<>();
    public ArrayList<String> openResults = new ArrayList<>();
    public ArrayList<String> closeResults = new ArrayList<>();
    public MarketResultAdapter marketAdapter;
    public ImageSliderAdapter sliderAdapter;
    public SliderView slider;
    public SwipeRefreshLayout swipeRefresh;
    public View loadingView;
    public DrawerLayout drawerLayout;
    public SwitchCompat darkModeSwitch;
    public TextView walletText;
    public View notificationDot;
    /** The bottom bar, whose badge counts the pending chat messages. */
    public BottomBar pendingBadge;
    /**
     * Registered in onCreate because the Activity Result API allows registration only before the
     * screen is started. DialogClickListener2 kind 2, returned by sessionCloseListener, launches
     * LockScreen through it.
     */
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        preferences = getSharedPreferences("cuevasoft", 0);
        // The eight lists go to the adapter in this order and must stay the same length, since one
        // position picks one market across all of them.
        marketAdapter = new MarketResultAdapter(this, markets, results, isOpen, openTimes, closeTimes, isClose, openResults, closeResults);
        RecyclerView marketList = findViewById(R.id.markets);
        marketList.setLayoutManager(new LinearLayoutManager(this));
        marketList.setAdapter(marketAdapter);
        slider = findViewById(R.id.slider);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        // Pull to refresh goes through MainMenuClickListener kind 4, which no drawer item uses,
        // and passes the refresh layout itself as the clicked view.
        swipeRefresh.setOnRefreshListener(() -> new MainMenuClickListener(this, 4).onClick(swipeRefresh));
        loadingView = findViewById(R.id.loading);
        drawerLayout = findViewById(R.id.drawer);
        walletText = findViewById(R.id.wallet);
        // The wallet text known on the device is shown at once; the home answer loaded by
        // refreshData carries the server's wallet.
        walletText.setText(AppConstants.getWalletText(this));
        notificationDot = findViewById(R.id.notification_dot);
        // findViewById takes its type from the field, so the view with id bottom_bar must be a
        // BottomBar or this assignment fails at runtime.
        pendingBadge = findViewById(R.id.bottom_bar);
        findViewById(R.id.menu).setOnClickListener(new MainMenuClickListener(this, 6));
        walletText.setOnClickListener(new MainMenuClickListener2(this, 7));
        // Kind numbers belong to their listener class: the bell here and the dot below both use
        // kind 3, but one is MainMenuClickListener2 and the other MainMenuClickListener3.
        findViewById(R.id.notifications).setOnClickListener(new MainMenuClickListener2(this, 3));
        notificationDot.setOnClickListener(new MainMenuClickListener3(this, 3));
        findViewById(R.id.add_money).setOnClickListener(new MainMenuClickListener3(this, 1));
        // The drawer: MainMenuClickListener's entries, then MainMenuClickListener2's and 3's.
        findViewById(R.id.menu_jackpot).setOnClickListener(new MainMenuClickListener(this, 0));
        findViewById(R.id.menu_add_money).setOnClickListener(new MainMenuClickListener(this, 1));
        findViewById(R.id.menu_withdraw).setOnClickListener(new MainMenuClickListener(this, 2));
        findViewById(R.id.menu_passbook).setOnClickListener(new MainMenuClickListener(this, 3));
        findViewById(R.id.menu_notifications).setOnClickListener(new MainMenuClickListener(this, 5));
        findViewById(R.id.menu_transfer).setOnClickListener(new MainMenuClickListener(this, 7));
        findViewById(R.id.menu_settings).setOnClickListener(new MainMenuClickListener(this, 8));
        findViewById(R.id.menu_starline).setOnClickListener(new MainMenuClickListener2(this, 0));
        findViewById(R.id.menu_wallet).setOnClickListener(new MainMenuClickListener2(this, 1));
        findViewById(R.id.menu_charts).setOnClickListener(new MainMenuClickListener2(this, 2));
        findViewById(R.id.menu_videos).setOnClickListener(new MainMenuClickListener2(this, 4));
        findViewById(R.id.menu_earn).setOnClickListener(new MainMenuClickListener2(this, 5));
        findViewById(R.id.menu_rate_us).setOnClickListener(new MainMenuClickListener2(this, 6));
        findViewById(R.id.menu_bank_details).setOnClickListener(new MainMenuClickListener2(this, 8));
        darkModeSwitch = findViewById(R.id.dark_mode);
        // The stored flag is the string "1" or "0"; with no value saved, the switch starts off.
        darkModeSwitch.setChecked(preferences.getString("dark_mode", "0").equals("1"));
        darkModeSwitch.setOnClickListener(new MainMenuClickListener3(this, 0));
        findViewById(R.id.menu_funds).setOnClickListener(new MainMenuClickListener3(this, 2));
        findViewById(R.id.menu_telegram).setOnClickListener(new MainMenuClickListener3(this, 4));
        findViewById(R.id.menu_language).setOnClickListener(new MainMenuClickListener3(this, 5));
        findViewById(R.id.menu_share).setOnClickListener(new MainMenuClickListener3(this, 6));
        findViewById(R.id.menu_my_bids).setOnClickListener(new MainMenuClickListener3(this, 7));
        findViewById(R.id.menu_how_to_play).setOnClickListener(new MainMenuClickListener3(this, 8));
        SwitchCompat resultSwitch = findViewById(R.id.result_switch);
        // It is checked before its listener is attached, so restoring the saved state does not
        // fire TopicSwitchListener kind 1 while the screen is built.
        resultSwitch.setChecked(preferences.getString("result", "0").equals("1"));
        resultSwitch.setOnCheckedChangeListener(new TopicSwitchListener(this, 1));
        findViewById(R.id.menu_bazar).setOnClickListener(new MainMenuClickListener(this, 9));
        // Shown only when the stored is_admin int is exactly 1 (default 0). A GONE view takes no
        // taps, so the listener below acts only for such users.
        findViewById(R.id.menu_chat_list).setVisibility(preferences.getInt("is_admin", 0) == 1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.menu_chat_list).setOnClickListener(v -> startActivity(new Intent(this, ChatList.class)));
        // The screens nothing else opens get a drawer item each.
        int[] items = {R.id.menu_profile, R.id.menu_notice, R.id.menu_game_rates, R.id.menu_rates, R.id.menu_idea, R.id.menu_ledger, R.id.menu_bank_history, R.id.menu_change_mpin, R.id.menu_permission, R.id.menu_starline_markets};
        // Kept in step with items: items[i] opens screens[i]. Both arrays need the same length and
        // order, or a tap opens the wrong screen or the loop runs past the end of screens.
        Class<?>[] screens = {profile.class, notice.class, game_Rates.class, rate.class, SubmitIdea.class, ledger.class, bank_history.class, LockScreenReset.class, PermissionScreen.class, starline_markets.class};
        for (int i = 0; i < items.length; i++) {
            // Copied into a local because the lambda can capture only an effectively final
            // variable, which the loop counter is not.
            Class<?> screen = screens[i];
            findViewById(items[i]).setOnClickListener(v -> startActivity(new Intent(this, screen)));
        }
        findViewById(R.id.menu_logout).setOnClickListener(v -> askToLogOut());
        // Enabled from the start, this callback takes every back press on home, so leaving goes
        // through the exit dialog instead of finishing the screen directly.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                askToExit();
            }
        });
        // LockScreen's answer needs nothing more from this screen.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        });
        refreshData();
    }

    /** Asks before leaving the app; its Exit button closes every screen (DialogActionClickListener 1). */
    public void askToExit() {
        View view = LayoutInflater.from(this).inflate(R.layout.exit_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        view.findViewById(R.id.exit).setOnClickListener(new DialogActionClickListener(this, 1, dialog));
        dialog.show();
    }

    /** Asks before logging out; its button clears the account and restarts at splash (DialogActionClickListener 4). */
    public void askToLogOut() {
        // Reuses the exit dialog's layout; its question and button texts are replaced so that it
        // reads as a logout.
        View view = LayoutInflater.from(this).inflate(R.layout.exit_dialog, null);
        ((TextView) view.findViewById(R.id.question)).setText(R.string.home_logout_question);
        ((TextView) view.findViewById(R.id.exit)).setText(R.string.menu_logout);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        // This constructor takes the dialog first and the screen last, the reverse of askToExit's
        // call, and kind 4 selects the logout action.
        view.findViewById(R.id.exit).setOnClickListener(new DialogActionClickListener(dialog, 4, this));
        dialog.show();
    }

    /** Coming back to home (after a bet, a deposit...) shows the server's wallet and markets again. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only when the stopped screen comes back, never on first creation, so it
        // does not double the load done in onCreate.
        refreshData();
    }

    /**
     * Loads the home answer (settings, wallet, markets, slider images, a one-time message);
     * ResponseHandler kind 9 shows it.
     */
    public void refreshData() {
        ProgressDialogHelper progress = new ProgressDialogHelper(this);
        // The same dialog goes to both ResponseHandler kind 9 and ErrorResponseListener, so each
        // outcome has it to close.
        progress.show();
        // Volley.newRequestQueue builds and starts a new queue on each call. The POST body is
        // form-encoded from getParams below.
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.POST, AppConstants.BASE_URL + "home",
                new ResponseHandler(this, 9, progress), new ErrorResponseListener(progress, this)) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Read when Volley builds the body, not when refreshData is called, so a session
                // saved in between is the one that is sent.
                params.put("session", preferences.getString("session", null));
                // An empty hash is sent when no settings hash has been saved yet.
                params.put("hash", preferences.getString("setting_hash", ""));
                return params;
            }
        });
    }

    /** The session dialog's close button opens LockScreen through this screen's launcher. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        return new DialogClickListener2(this, 2, dialog);
    }
}

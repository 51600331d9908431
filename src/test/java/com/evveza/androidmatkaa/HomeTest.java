/*
 * Robolectric tests of the home screen and of the screens it opens, run against the server StandIn
 * reaches. keepSettings runs before each test: it clears AppLock, posts "settings", and stores the
 * hash and each data_key/data pair in the "cuevasoft" preferences. Tests read some of these back,
 * such as share_link, telegram_group and contact_url. home signs up with a wallet and waits for
 * swipeRefresh to turn visible, which marks the markets as shown. row lays the market list out at
 * a fixed large size so that rows exist as children, then finds one by its name. open and
 * assertOpens click a view and check the activity that click started.
 */
package com.evveza.androidmatkaa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.apna555.R;
import com.evveza.androidmatkaa.chatSystem.SplashActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import app.ui.AppConstants;
import app.ui.AppLock;

/** Home: the markets and wallet from the stand-in, the drawer, bottom bar, games, settings and notifications. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * These are the same preferences the screens write, so tests can read back the session,
     * settings and switch values they leave there.
     */
    private final SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("cuevasoft", 0);

    /** A new user who went through splash and the MPIN lock: the server's settings and their hash are kept. */
    @Before
    public void keepSettings() throws Exception {
        // setLocked is a static call, so a lock set by an earlier test, as
        // homeBackAfterTheAppRelockedAsksForTheMpin does, would carry over unless it is cleared
        // here.
        AppLock.setLocked(false);
        JSONObject settings = StandIn.post("settings");
        // The hash is stored next to the pairs. changedSettingsAreKept swaps it for "stale" to
        // make home download the settings again.
        SharedPreferences.Editor editor = preferences.edit().putString("setting_hash", settings.getString("hash"));
        for (int i = 0; i < settings.getJSONArray("data").length(); i++) {
            JSONObject pair = settings.getJSONArray("data").getJSONObject(i);
            editor.putString(pair.getString("data_key"), pair.getString("data"));
        }
        // apply writes to disk in the background, but the new values are readable from the
        // preferences object at once.
        editor.apply();
    }

    /** Home for a new account with the wallet, once its markets are shown. */
    private static MainActivity home(int wallet) throws Exception {
        StandIn.signUp(wallet);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        StandIn.waitFor(() -> home.swipeRefresh.getVisibility() == View.VISIBLE);
        return home;
    }

    /** The shown market row with the name. */
    private static View row(MainActivity home, String name) {
        RecyclerView list = home.findViewById(R.id.markets);
        // A RecyclerView only creates views for the area it lays out. An exact 1080 by 20000
        // measure leaves room for all the markets, so every row becomes a child that the loop can
        // search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.name)).getText().toString().equals(name)) {
                return row;
            }
        }
        // Fails the test when no shown row carries the name.
        throw new AssertionError("no row " + name);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Clicks the view and returns the screen it started. */
    private static Intent open(Activity activity, View view) {
        view.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Fails with a clear message if the click started nothing, rather than with a
        // NullPointerException later in the caller.
        assertTrue("nothing started", next != null);
        return next;
    }

    private static void assertOpens(Class<?> screen, Activity activity, View view) {
        assertEquals(screen.getName(), open(activity, view).getComponent().getClassName());
    }

    @Test
    public void homeShowsTheMarketsWalletAndRefreshes() throws Exception {
        MainActivity home = home(500);
        // The adapter must hold one row per entry in a fresh home response's result array.
        assertEquals(StandIn.post("home", "session", preferences.getString("session", "")).getJSONArray("result").length(),
                ((RecyclerView) home.findViewById(R.id.markets)).getAdapter().getItemCount());
        // The statuses follow the server's market data: SRIDEVI has a full result and is closed,
        // MILAN DAY only takes close bets, and KALYAN takes both.
        View closed = row(home, "SRIDEVI");
        assertEquals("128-17-269", text(closed, R.id.result));
        assertEquals("Closed for today", text(closed, R.id.status));
        assertEquals("Running for close", text(row(home, "MILAN DAY"), R.id.status));
        assertEquals("Running for today", text(row(home, "KALYAN"), R.id.status));
        // The wallet text includes the 500 the sign-up was given.
        assertTrue(home.walletText.getText().toString().contains("500"));
        assertEquals(View.VISIBLE, home.slider.getVisibility());
        assertEquals(View.VISIBLE, home.notificationDot.getVisibility());
        // The pending badge stays hidden for an account that is not an admin.
        assertEquals(View.GONE, home.findViewById(R.id.pending_badge).getVisibility());
        // The one-time message, closed by its button.
        Dialog popup = ShadowDialog.getLatestDialog();
        // getRootView reaches the dialog's top view, so the shared text() helper can look up the
        // message by its id.
        assertEquals("Bets close at each session's time.", text(popup.findViewById(R.id.msg).getRootView(), R.id.msg));
        popup.findViewById(R.id.close).performClick();
        assertFalse(popup.isShowing());

        // The operator adds a market; pulling the list down shows it.
        StandIn.post("admin/market", "name", "NIGHT STAR", "open_in", "1", "close_in", "2", "result", "***-**-***");
        SwipeRefreshLayout swipe = home.swipeRefresh;
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        StandIn.waitFor(() -> home.markets.contains("NIGHT STAR"));
        assertEquals("Running for today", text(row(home, "NIGHT STAR"), R.id.status));
        // Refreshing is switched off again once the reload has finished.
        assertFalse(swipe.isRefreshing());
        // A refresh answered by an error page shows the general message and keeps the markets.
        StandIn.errorPage("home");
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        StandIn.waitForGeneralMessage();
        // The error leaves the list as it was, so NIGHT STAR, added by the successful refresh, is
        // still there.
        assertTrue(home.markets.contains("NIGHT STAR"));
    }

    @Test
    public void changedSettingsAreKept() throws Exception {
        // This is the hash keepSettings stored, which is the server's current one.
        String hash = preferences.getString("setting_hash", "");
        StandIn.signUp(0);
        // With a stale hash and share_link removed, only a fresh settings download can restore
        // both, so the wait below proves home did one.
        preferences.edit().putString("setting_hash", "stale").remove("share_link").apply();
        Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.waitFor(() -> hash.equals(preferences.getString("setting_hash", "")));
        assertTrue(preferences.contains("share_link"));
    }

    @Test
    public void aMarketTakingBetsOpensItsGamesAndEachTileItsBetScreen() throws Exception {
        MainActivity home = home(100);
        Intent games = open(home, row(home, "MILAN DAY"));
        assertEquals(games.class.getName(), games.getComponent().getClassName());
        assertEquals("MILAN DAY", games.getStringExtra("market"));
        // MILAN DAY is passed with is_open "0" and is_close "1", which matches its "Running for
        // close" status.
        assertEquals("0", games.getStringExtra("is_open"));
        assertEquals("1", games.getStringExtra("is_close"));

        // On a market open for both sessions every tile opens its bet screen with the market.
        games screen = Robolectric.buildActivity(games.class, new Intent(home, games.class)
                .putExtra("market", "KALYAN").putExtra("is_open", "1").putExtra("is_close", "1")).setup().get();
        // Each pair maps a tile id to the activity that tile should start. Double patti and triple
        // patti both start single_bet, and group jodi and panel group both start group_jodi.
        Object[][] tiles = {{R.id.tile_jodi, digit_based_jodi.class}, {R.id.tile_choice_panna, choice_pana_spdp.class},
            {R.id.tile_half_sangam, halfsangam.class}, {R.id.tile_single_bulk, main_bulk.class}, {R.id.tile_group_jodi, group_jodi.class},
            {R.id.tile_single_patti_bulk, single_panna_bulk.class}, {R.id.tile_double_patti, single_bet.class},
            {R.id.tile_full_sangam, fullsangam.class}, {R.id.tile_odd_even, OddEven.class}, {R.id.tile_panel_group, group_jodi.class},
            {R.id.tile_sp_motor, SpMotor.class}, {R.id.tile_triple_patti, single_bet.class}, {R.id.tile_all_in_one, AllinOne.class},
            {R.id.tile_crossing_jodi, CrossingJodi.class}};
        for (Object[] tile : tiles) {
            // open consumes the started intent, so each tile is checked against its own launch.
            Intent bet = open(screen, screen.findViewById((Integer) tile[0]));
            assertEquals(((Class<?>) tile[1]).getName(), bet.getComponent().getClassName());
            assertEquals("KALYAN", bet.getStringExtra("market"));
        }
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aClosedMarketShowsTheClosedPanel() throws Exception {
        MainActivity home = home(100);
        row(home, "SRIDEVI").performClick();
        // A closed market starts no activity and shows a MarketCloseView dialog instead.
        assertNull(shadowOf(home).getNextStartedActivity());
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel instanceof MarketCloseView && panel.isShowing());
        assertEquals("SRIDEVI", text(panel.findViewById(R.id.market_name).getRootView(), R.id.market_name));
        // "7-269" is the close digit and close panna taken from SRIDEVI's 128-17-269.
        assertEquals("7-269", text(panel.findViewById(R.id.close_result).getRootView(), R.id.close_result));
        panel.findViewById(R.id.submit).performClick();
        assertFalse(panel.isShowing());
        // A second click shows a fresh dialog, and close_ic dismisses it just as submit did.
        row(home, "SRIDEVI").performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.close_ic).performClick();
        assertFalse(again.isShowing());
        // In games, a tile whose session is over shows the closed dialog instead of its bet screen.
        games screen = Robolectric.buildActivity(games.class, new Intent(home, games.class)
                .putExtra("market", "MILAN DAY").putExtra("is_open", "0").putExtra("is_close", "1")).setup().get();
        // MILAN DAY is passed with is_open "0", so the jodi tile shows the closed dialog.
        screen.findViewById(R.id.tile_jodi).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void drawerAndBottomBarOpenTheirScreens() throws Exception {
        MainActivity home = home(100);
        // The anonymous listener can only write through a final reference, so a one-element array
        // holds the latest drawer state for the test to read.
        int[] drawerState = {DrawerLayout.STATE_IDLE};
        home.drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int state) {
                drawerState[0] = state;
            }
        });
        home.findViewById(R.id.menu).performClick();
        // The drawer slides open.
        assertEquals(DrawerLayout.STATE_SETTLING, drawerState[0]);
        // Drawer, toolbar and bottom-bar views, each with the activity it should start. Some
        // targets repeat, so a target may be reached by more than one view.
        Object[][] items = {{R.id.menu_jackpot, DelhiJodiMarkets.class}, {R.id.menu_add_money, deposit_money.class},
            {R.id.menu_withdraw, withdraw.class}, {R.id.menu_passbook, passbook.class}, {R.id.menu_notifications, Notifications.class},
            {R.id.menu_transfer, TransferCoin.class}, {R.id.menu_settings, Settings.class}, {R.id.menu_starline, starline_timings.class},
            {R.id.menu_wallet, Wallet.class}, {R.id.menu_charts, chart_menu.class}, {R.id.menu_videos, video_lang.class},
            {R.id.menu_earn, earn.class}, {R.id.menu_bank_details, WithdrawDetails.class}, {R.id.menu_funds, funds.class},
            {R.id.menu_language, language.class}, {R.id.menu_my_bids, my_bids.class}, {R.id.menu_how_to_play, howot.class},
            {R.id.menu_bazar, bazar.class}, {R.id.wallet, Wallet.class}, {R.id.notifications, Notifications.class},
            {R.id.notification_dot, Notifications.class}, {R.id.add_money, deposit_money.class},
            {R.id.bar_home, MainActivity.class}, {R.id.bar_bids, my_bids.class}, {R.id.bar_passbook, passbook.class},
            {R.id.bar_funds, funds.class}, {R.id.bar_chat, SplashActivity.class}, {R.id.menu_profile, profile.class},
            {R.id.menu_notice, notice.class}, {R.id.menu_game_rates, game_Rates.class}, {R.id.menu_rates, rate.class},
            {R.id.menu_idea, SubmitIdea.class}, {R.id.menu_ledger, ledger.class}, {R.id.menu_bank_history, bank_history.class},
            {R.id.menu_change_mpin, LockScreenReset.class}, {R.id.menu_permission, PermissionScreen.class}};
        for (Object[] item : items) {
            // Each click's intent is taken off the queue, so every item is matched against its own
            // launch and not an earlier one.
            assertOpens((Class<?>) item[1], home, home.findViewById((Integer) item[0]));
        }
        assertEquals("Main Jackpot", open(home, home.findViewById(R.id.menu_jackpot)).getStringExtra("market"));
        assertEquals("Main Starline", open(home, home.findViewById(R.id.menu_starline)).getStringExtra("market"));
        // Share puts share_link in EXTRA_TEXT, and telegram opens the telegram_group URL, both
        // stored by keepSettings. Rate us opens a link ending in this app's package id.
        assertEquals(preferences.getString("share_link", null), open(home, home.findViewById(R.id.menu_share)).getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(preferences.getString("telegram_group", null), open(home, home.findViewById(R.id.menu_telegram)).getDataString());
        assertTrue(open(home, home.findViewById(R.id.menu_rate_us)).getDataString().endsWith("id=" + home.getPackageName()));
        // The chat list is an admin's only.
        assertEquals(View.GONE, home.findViewById(R.id.menu_chat_list).getVisibility());
        home.findViewById(R.id.dark_mode).performClick();
        // The dark mode switch stores "1" under dark_mode.
        assertEquals("1", preferences.getString("dark_mode", null));

        // Back asks first; Exit closes the app.
        home.getOnBackPressedDispatcher().onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.exit).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void darkModeSwitchShowsTheNightColours() throws Exception {
        // Earlier tests' screens were never destroyed: the night mode would recreate them too.
        ((java.util.Collection<?>) ReflectionHelpers.getStaticField(AppCompatDelegate.class, "sActivityDelegates")).clear();
        StandIn.signUp(0);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.waitFor(() -> controller.get().swipeRefresh.getVisibility() == View.VISIBLE);
        assertEquals(0xFF1A237E, ((ColorDrawable) controller.get().findViewById(R.id.bottom_bar).getBackground()).getColor());
        controller.get().findViewById(R.id.dark_mode).performClick();
        // Idling runs the recreation the switch posted. controller.get() then returns the new
        // night-mode instance.
        ShadowLooper.idleMainLooper();
        MainActivity night = controller.get();
        StandIn.waitFor(() -> night.swipeRefresh.getVisibility() == View.VISIBLE);
        assertTrue(night.darkModeSwitch.isChecked());
        assertEquals(0xFF121212, ((ColorDrawable) night.findViewById(R.id.bottom_bar).getBackground()).getColor());
        controller.destroy();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bottomBarLabelsFitOnOneLine() throws Exception {
        MainActivity home = home(0);
        assertEquals(1, ((TextView) home.findViewById(R.id.bar_passbook)).getLineCount());
    }

    @Test
    public void logOutAsksThenClearsTheAccountAndRestartsAtSplash() throws Exception {
        MainActivity home = home(0);
        home.findViewById(R.id.menu_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        // Logging out removes every preference, including the session and the settings
        // keepSettings stored.
        assertTrue(preferences.getAll().isEmpty());
        assertEquals(splash.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAdminHasTheChatListAndItsPendingCount() throws Exception {
        // signUp's return value is used as the account's mobile, both in the findChat path and for
        // promotion. The second sign-up replaces the stored session, so the user's own session
        // must be saved before it.
        String user = StandIn.signUp(0);
        String userSession = preferences.getString("session", null);
        String admin = StandIn.signUp(0);
        StandIn.post("admin/promote", "mobile", admin);
        // The promotion happens on the server, and is_admin is also set locally so home treats
        // this account as an admin.
        preferences.edit().putInt("is_admin", 1).apply();
        // The user writes to support on its chat's socket.
        HttpURLConnection find = (HttpURLConnection) new URL(AppConstants.BASE_URL + "conversations/findChat/" + user).openConnection();
        // This request carries the admin's session, the one now stored in preferences.
        find.setRequestProperty("X-Session-Token", preferences.getString("session", null));
        String chat = new JSONObject(new String(find.getInputStream().readAllBytes(), "UTF-8")).getString("id");
        List<String> echoed = new CopyOnWriteArrayList<>();
        // replaceFirst turns http into ws, and https into wss. The socket authenticates with the
        // user's session, so the message is sent as the user.
        WebSocket socket = new OkHttpClient().newWebSocket(new Request.Builder().header("X-Session-Token", userSession)
                .url(AppConstants.BASE_URL.replaceFirst("^http", "ws") + "conversations/" + chat + "/socket").build(), new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        echoed.add(text);
                    }
                });
        socket.send("{\"content\":\"Hello\"}");
        // An echoed message shows the server received it. 1000 is the WebSocket normal-closure
        // code.
        StandIn.waitFor(() -> echoed.size() > 0);
        socket.close(1000, null);

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.waitFor(() -> home.swipeRefresh.getVisibility() == View.VISIBLE);
        TextView badge = home.findViewById(R.id.pending_badge);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The badge shows the server's pending_message count for the admin.
        assertEquals(StandIn.post("home", "session", preferences.getString("session", "")).getString("pending_message"), badge.getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.menu_chat_list).getVisibility());
        assertOpens(ChatList.class, home, home.findViewById(R.id.menu_chat_list));
    }

    @Test
    public void settingsSwitchesSubscribeAndStayAsSet() throws Exception {
        StandIn.signUp(0);
        // all and result start at "1", while delhi and starline are unset and show as off.
        preferences.edit().putString("all", "1").putString("result", "1").apply();
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        int[] switches = {R.id.all_switch, R.id.result_switch, R.id.delhi_switch, R.id.starline_switch};
        // Toggling flips every switch: all and result go to "0", and delhi and starline go to "1".
        for (int id : switches) {
            ((CompoundButton) settings.findViewById(id)).toggle();
        }
        // Idling runs any work the switch listeners posted to the main looper before the values
        // are read.
        ShadowLooper.idleMainLooper();
        assertEquals("0", preferences.getString("all", null));
        assertEquals("0", preferences.getString("result", null));
        assertEquals("1", preferences.getString("delhi", null));
        assertEquals("1", preferences.getString("starline", null));
        Settings reopened = Robolectric.buildActivity(Settings.class).setup().get();
        // The reopened screen reads the stored values, so each switch shows what the first screen
        // left.
        boolean[] shown = {false, false, true, true};
        for (int i = 0; i < switches.length; i++) {
            assertEquals(shown[i], ((CompoundButton) reopened.findViewById(switches[i])).isChecked());
            ((CompoundButton) reopened.findViewById(switches[i])).toggle();
        }
        ShadowLooper.idleMainLooper();
        assertEquals("1", preferences.getString("all", null));
        assertEquals("1", preferences.getString("result", null));
        assertEquals("0", preferences.getString("delhi", null));
        assertEquals("0", preferences.getString("starline", null));
        assertEquals(preferences.getString("contact_url", null), open(reopened, reopened.findViewById(R.id.contact)).getDataString());
        assertOpens(MainActivity.class, reopened, reopened.findViewById(R.id.home));
        assertOpens(funds.class, reopened, reopened.findViewById(R.id.funds));
        assertOpens(passbook.class, reopened, reopened.findViewById(R.id.passbook));
        assertOpens(my_bids.class, reopened, reopened.findViewById(R.id.my_bids));
        // Going to another screen from the menu also finishes Settings.
        assertTrue(reopened.isFinishing());

        // Home's own result switch.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        CompoundButton result = home.findViewById(R.id.result_switch);
        // result is back at "1" after the second round of toggles, so home's switch starts out
        // checked.
        assertTrue(result.isChecked());
        result.toggle();
        ShadowLooper.idleMainLooper();
        assertEquals("0", preferences.getString("result", null));
    }

    @Test
    public void notificationsListTheServersAndClearTheDot() throws Exception {
        StandIn.signUp(0);
        String session = preferences.getString("session", "");
        // A new account has an unread notification, and opening the list clears it on the server.
        assertEquals("1", StandIn.post("home", "session", session).getString("new_notification"));
        Notifications screen = Robolectric.buildActivity(Notifications.class).setup().visible().get();
        StandIn.waitFor(() -> screen.recyclerView.getAdapter() != null);
        JSONObject sent = StandIn.post("notifications", "session", session).getJSONArray("data").getJSONObject(0);
        assertEquals(2, screen.recyclerView.getAdapter().getItemCount());
        // measure(0, 0) is an unspecified measure in both directions. The layout that follows
        // creates the child rows that are read below.
        screen.recyclerView.measure(0, 0);
        screen.recyclerView.layout(0, 0, 1080, 2000);
        View first = screen.recyclerView.getChildAt(0);
        assertEquals(sent.getString("title"), text(first, R.id.title));
        assertEquals(sent.getString("message"), text(first, R.id.message));
        assertEquals(sent.getString("date"), text(first, R.id.date));
        assertEquals("0", StandIn.post("home", "session", session).getString("new_notification"));
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void thankyouLeavesToTheMarketsGamesOrHome() {
        // With a market, submit starts games carrying the market and its session flags, then
        // finishes thankyou.
        thankyou withMarket = Robolectric.buildActivity(thankyou.class, new Intent(RuntimeEnvironment.getApplication(), thankyou.class)
                .putExtra("market", "KALYAN").putExtra("is_open", "1").putExtra("is_close", "1")).setup().get();
        Intent games = open(withMarket, withMarket.findViewById(R.id.submit));
        assertEquals(games.class.getName(), games.getComponent().getClassName());
        assertEquals("KALYAN", games.getStringExtra("market"));
        assertEquals("1", games.getStringExtra("is_open"));
        assertTrue(withMarket.isFinishing());
        // With no market extras, submit goes to MainActivity instead.
        thankyou noMarket = Robolectric.buildActivity(thankyou.class).setup().get();
        assertOpens(MainActivity.class, noMarket, noMarket.findViewById(R.id.submit));
    }

    @Test
    public void homeBackAfterTheAppRelockedAsksForTheMpin() throws Exception {
        StandIn.signUp(0);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        StandIn.waitFor(() -> home.swipeRefresh.getVisibility() == View.VISIBLE);
        AppLock.setLocked(true);
        // The controller walks home through stop and restart, as when the user leaves the app and
        // comes back, while AppLock is set. Closing the dialog that follows leads to LockScreen.
        controller.pause().stop().restart().start().resume();
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        assertEquals(LockScreen.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anExpiredSessionEndsAtSplash() throws Exception {
        // The server does not accept this session, so home returns to splash and removes the
        // stored session.
        preferences.edit().putString("session", "expired").apply();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // peekNextStartedActivity leaves the intent on the queue, so getNextStartedActivity below
        // still gets it.
        StandIn.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(splash.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(preferences.getString("session", null));
    }
}

/*
 * Robolectric tests cover the starline and jackpot slot lists, their game menus and bet screens,
 * closed slots, the bazar results and the MPIN lock. Each test signs up through StandIn, opens a
 * screen from the drawer or with a hand-built intent, waits through listed for its list adapter,
 * and compares rows with the same data fetched through StandIn.post using the session stored in
 * preferences. Bets go through placeBet, which fills and submits a bet screen's confirm panel;
 * waitForBids then waits until the account holds the expected number of bids, and wallet balances
 * confirm the deduction. The @Before clears AppLock, so only the lock test starts locked.
 */
package com.evveza.androidmatkaa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apna555.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ui.AppLock;
import app.ui.MainMenuClickListener;
import app.ui.MainMenuClickListener2;
import app.ui.StarlineAdapter;

/** Starline and jackpot slots, their games and bets, and the bazar results, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MarketsTest {
    /**
     * The app's own preferences file, read for the session and for the "starline" and "delhi"
     * flags the switches write.
     */
    private final SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("cuevasoft", 0);

    @Before
    public void unlocked() {
        // AppLock's locked state is set through a static call and other tests set it to true, so
        // it is cleared here to keep screens from opening with the session dialog.
        AppLock.setLocked(false);
    }

    /** Home's drawer listener as home builds it, run on a home screen that is not laid out. */
    private static Intent fromDrawer(View.OnClickListener listener, MainActivity home) {
        // The view argument is null, so this only works for listeners that ignore the clicked
        // view.
        listener.onClick(null);
        return shadowOf(home).getNextStartedActivity();
    }

    /** Starts the screen of the intent and waits until its list holds the server's rows. */
    private static <T extends Activity> T listed(Class<T> screen, Intent intent) throws InterruptedException {
        // Every screen passed here must have a RecyclerView with id recyclerView, or the wait
        // below throws.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The adapter is set only when the server's rows arrive, so a non-null adapter means the
        // list holds data.
        StandIn.waitFor(() -> list.getAdapter() != null);
        return activity;
    }

    /** The row at the position as the list shows it. */
    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Creates and binds a holder directly instead of laying out the list, so any position can
        // be read; it uses view type 0 for every row.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, position);
        return row.itemView;
    }

    /** Taps the row at the position; returns the row. */
    private static View tapRow(Activity activity, int position) {
        View row = row(activity, position);
        // The clickable part of a row is its R.id.layout view, not the row root.
        row.findViewById(R.id.layout).performClick();
        return row;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The first slot of the server's answer whose open state is the one asked. */
    private static int slot(JSONArray slots, String open) throws Exception {
        for (int i = 0; i < slots.length(); i++) {
            // is_open is compared as a string: "1" for an open slot, "0" for a closed one.
            if (slots.getJSONObject(i).getString("is_open").equals(open)) {
                return i;
            }
        }
        // Failing with a message here is clearer than returning -1 and failing later on a bad
        // position.
        throw new AssertionError("no slot with is_open " + open);
    }

    /** Places the bets through the bet screen's confirm panel, as its submit does. */
    private static void placeBet(Activity betScreen, BetConfirmView confirm, String number, String amount) {
        // Passes the game and market from the bet screen's intent, the amount as the total, and
        // one-element lists for the number, its amount and the "OPEN" session; a non-numeric
        // amount makes parseInt throw.
        confirm.showBetConfirm(betScreen.getIntent().getStringExtra("game"), Integer.parseInt(amount),
                new ArrayList<>(List.of(number)), new ArrayList<>(List.of(amount)), new ArrayList<>(List.of("OPEN")),
                betScreen.getIntent().getStringExtra("market"));
        // Clicking the panel's submit is what sends the bet.
        confirm.findViewById(R.id.submit).performClick();
    }

    private static JSONArray waitForBids(String mobile, int count) throws Exception {
        StandIn.waitFor(() -> {
            // StandIn.account throws checked exceptions, which the wait condition cannot, so they
            // are wrapped in a RuntimeException.
            try {
                return StandIn.account(mobile).getJSONArray("bids").length() == count;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // The bids are read once more after the wait, so the returned array holds the count that
        // was waited for.
        return StandIn.account(mobile).getJSONArray("bids");
    }

    @Test
    public void starlineSlotsGamesAndABetForAnOpenSlot() throws Exception {
        // The account starts with 500 in its wallet, so a bet of 20 must leave 480.
        String mobile = StandIn.signUp(500);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).get();
        // Item 0 of MainMenuClickListener2 is expected to open the starline timings for Main
        // Starline.
        Intent timingsIntent = fromDrawer(new MainMenuClickListener2(home, 0), home);
        starline_timings timings = listed(starline_timings.class, timingsIntent);
        // The title is looked up from the decor view, which searches the whole window.
        assertEquals("Main Starline", text(timings.getWindow().getDecorView(), R.id.title));
        JSONArray slots = StandIn.post("starline_timings", "session", preferences.getString("session", ""),
                "market", "Main Starline").getJSONArray("data");
        StarlineAdapter adapter = (StarlineAdapter) timings.recyclerView.getAdapter();
        assertEquals(slots.length(), adapter.getItemCount());
        // The first open slot is used; slot throws if the answer has none.
        int open = slot(slots, "1");
        View row = tapRow(timings, open);
        assertEquals(slots.getJSONObject(open).getString("time"), text(row, R.id.name));
        // An open slot has no result yet, so its result text shows the masked "***-*".
        assertEquals("***-*", text(row, R.id.time));

        // The open slot's games: the single game opens main_bulk for the slot.
        Intent gamesIntent = shadowOf(timings).getNextStartedActivity();
        assertEquals(starline_games.class.getName(), gamesIntent.getComponent().getClassName());
        starline_games games = Robolectric.buildActivity(starline_games.class, gamesIntent).setup().get();
        games.findViewById(R.id.single).performClick();
        Intent single = shadowOf(games).getNextStartedActivity();
        assertEquals(main_bulk.class.getName(), single.getComponent().getClassName());
        // The single game carries the slot's time as "timing" and "0" as open_av.
        assertEquals(Arrays.asList("single", slots.getJSONObject(open).getString("time"), "0"),
                Arrays.asList(single.getStringExtra("game"), single.getStringExtra("timing"), single.getStringExtra("open_av")));
        games.findViewById(R.id.double_patti).performClick();
        Intent doublePatti = shadowOf(games).getNextStartedActivity();
        assertEquals(SpMotor.class.getName(), doublePatti.getComponent().getClassName());
        assertEquals(single.getStringExtra("timing"), doublePatti.getStringExtra("timing"));
        // The double patti game opens SpMotor with the same timing and a number list that includes
        // "128".
        assertTrue(doublePatti.getStringArrayListExtra("list").contains("128"));

        main_bulk bulk = Robolectric.buildActivity(main_bulk.class, single).setup().get();
        placeBet(bulk, bulk.betConfirm, "5", "20");
        JSONObject bid = waitForBids(mobile, 1).getJSONObject(0);
        assertEquals(Arrays.asList("Main Starline", single.getStringExtra("timing"), "5"),
                Arrays.asList(bid.getString("market"), bid.getString("timing"), bid.getString("number")));
        // 500 at sign-up minus the 20 bet gives 480.
        assertEquals(480, StandIn.account(mobile).getJSONObject("account").getInt("wallet"));

        // The result switch (un)subscribes "starline"; the history links show starline's.
        timings.findViewById(R.id.notification).performClick();
        StandIn.waitFor(() -> "1".equals(preferences.getString("starline", null)));
        timings.findViewById(R.id.notification).performClick();
        StandIn.waitFor(() -> "0".equals(preferences.getString("starline", null)));
        timings.findViewById(R.id.bid_history).performClick();
        assertEquals("starline", shadowOf(timings).getNextStartedActivity().getStringExtra("type"));
        timings.findViewById(R.id.result_history).performClick();
        Intent results = shadowOf(timings).getNextStartedActivity();
        assertEquals(ResultHistory.class.getName(), results.getComponent().getClassName());
        assertEquals("starline", results.getStringExtra("type"));
    }

    @Test
    public void starlineMarketsFromTheDrawerAndABetForMiniStarline() throws Exception {
        String mobile = StandIn.signUp(500);
        // Unlike the other tests, home is set up here because the drawer item is clicked as a real
        // view.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.menu_starline_markets).performClick();
        Intent drawerItem = shadowOf(home).getNextStartedActivity();
        assertEquals(starline_markets.class.getName(), drawerItem.getComponent().getClassName());
        starline_markets markets = listed(starline_markets.class, drawerItem);
        // Exactly two starline markets are expected, and row 1 is Mini Starline.
        assertEquals(2, markets.recyclerView.getAdapter().getItemCount());
        View row = tapRow(markets, 1);
        assertEquals("Mini Starline", text(row, R.id.name));
        starline_timings timings = listed(starline_timings.class, shadowOf(markets).getNextStartedActivity());
        StarlineAdapter adapter = (StarlineAdapter) timings.recyclerView.getAdapter();
        assertEquals(4, adapter.getItemCount());
        // Every slot row in the adapter belongs to Mini Starline, so distinct leaves a single
        // name.
        assertEquals(List.of("Mini Starline"), adapter.markets.stream().distinct().toList());
        JSONArray slots = StandIn.post("starline_timings", "session", preferences.getString("session", ""),
                "market", "Mini Starline").getJSONArray("data");
        tapRow(timings, slot(slots, "1"));
        starline_games games = Robolectric.buildActivity(starline_games.class, shadowOf(timings).getNextStartedActivity()).setup().get();
        games.findViewById(R.id.single).performClick();
        main_bulk bulk = Robolectric.buildActivity(main_bulk.class, shadowOf(games).getNextStartedActivity()).setup().get();
        placeBet(bulk, bulk.betConfirm, "7", "10");
        assertEquals("Mini Starline", waitForBids(mobile, 1).getJSONObject(0).getString("market"));
    }

    @Test
    public void jackpotSlotsGamesAndABetForAnOpenSlot() throws Exception {
        String mobile = StandIn.signUp(500);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).get();
        // Item 0 of MainMenuClickListener opens DelhiJodiMarkets, which lists the Main Jackpot
        // slots.
        DelhiJodiMarkets jackpot = listed(DelhiJodiMarkets.class, fromDrawer(new MainMenuClickListener(home, 0), home));
        JSONArray slots = StandIn.post("jackpot_timings", "session", preferences.getString("session", ""),
                "market", "Main Jackpot").getJSONArray("data");
        assertEquals(slots.length(), jackpot.recyclerView.getAdapter().getItemCount());
        int open = slot(slots, "1");
        tapRow(jackpot, open);
        DelhiGames games = Robolectric.buildActivity(DelhiGames.class, shadowOf(jackpot).getNextStartedActivity()).setup().get();
        String time = slots.getJSONObject(open).getString("time");
        // DelhiGames keeps the market and the slot time it was opened with in public fields.
        assertEquals(Arrays.asList("Main Jackpot", time), Arrays.asList(games.market, games.timing));

        // Each tile opens its jodi screen for the slot, as a Delhi game with the hundred jodis.
        Intent jodi = null;
        // All three tiles must send is_delhi "1", the slot time, game "jodi" and a 100-number
        // list; the loop leaves jodi holding the last tile's intent, which opens jodi_bulk.
        for (int tile : new int[]{R.id.digit_based_jodi, R.id.group_jodi, R.id.jodi_bulk}) {
            games.findViewById(tile).performClick();
            jodi = shadowOf(games).getNextStartedActivity();
            assertEquals(Arrays.asList("1", time, "jodi"), Arrays.asList(jodi.getStringExtra("is_delhi"),
                    jodi.getStringExtra("timing"), jodi.getStringExtra("game")));
            assertEquals(100, jodi.getStringArrayListExtra("list").size());
        }
        assertEquals(jodi_bulk.class.getName(), jodi.getComponent().getClassName());
        jodi_bulk bulk = Robolectric.buildActivity(jodi_bulk.class, jodi).setup().get();
        placeBet(bulk, bulk.betConfirm, "45", "30");
        JSONObject bid = waitForBids(mobile, 1).getJSONObject(0);
        assertEquals(Arrays.asList("Main Jackpot", time, "45"),
                Arrays.asList(bid.getString("market"), bid.getString("timing"), bid.getString("number")));
        // 500 at sign-up minus the 30 bet gives 470.
        assertEquals(470, StandIn.account(mobile).getJSONObject("account").getInt("wallet"));

        // The "delhi" switch keeps the topic's flag; the history links show the jackpot's.
        androidx.appcompat.widget.SwitchCompat toggle = jackpot.findViewById(R.id.toggle);
        // Setting the switch runs its listener, which stores "1" and then "0" under "delhi".
        toggle.setChecked(true);
        StandIn.waitFor(() -> "1".equals(preferences.getString("delhi", null)));
        toggle.setChecked(false);
        StandIn.waitFor(() -> "0".equals(preferences.getString("delhi", null)));
        jackpot.findViewById(R.id.bid_history).performClick();
        Intent history = shadowOf(jackpot).getNextStartedActivity();
        assertEquals(GameHistory.class.getName(), history.getComponent().getClassName());
        assertEquals("jackpot", history.getStringExtra("type"));
        jackpot.findViewById(R.id.result_history).performClick();
        assertEquals("jackpot", shadowOf(jackpot).getNextStartedActivity().getStringExtra("type"));
    }

    @Test
    public void closedSlotShowsItsResultAndTakesNoBet() throws Exception {
        String mobile = StandIn.signUp(500);
        // The intent names no component; buildActivity targets starline_timings, and the market
        // comes from the extra.
        starline_timings timings = listed(starline_timings.class, new Intent().putExtra("market", "Main Starline"));
        JSONArray slots = StandIn.post("starline_timings", "session", preferences.getString("session", ""),
                "market", "Main Starline").getJSONArray("data");
        // The first closed slot is used; its stored result must show in the panel.
        int closed = slot(slots, "0");
        tapRow(timings, closed);
        AlertDialog panel = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        assertEquals("Main Starline", text(panel.getWindow().getDecorView(), R.id.market_name));
        assertEquals(slots.getJSONObject(closed).getString("result"), text(panel.getWindow().getDecorView(), R.id.open_result));
        // A closed slot opens a panel and must start no activity.
        assertEquals(null, shadowOf(timings).getNextStartedActivity());
        panel.findViewById(R.id.submit).performClick();
        assertFalse(panel.isShowing());

        // The jackpot's closed slot shows its panel too.
        DelhiJodiMarkets jackpot = listed(DelhiJodiMarkets.class, new Intent().putExtra("market", "Main Jackpot"));
        // Row 0 of the jackpot list is expected to be a closed slot, since a panel appears; the
        // panel shows the market name in capitals.
        tapRow(jackpot, 0);
        AlertDialog jackpotPanel = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("MAIN JACKPOT", text(jackpotPanel.getWindow().getDecorView(), R.id.market_name));

        // A bet for a slot whose time has passed is refused and the wallet stays.
        Intent late = new Intent().putExtra("market", "Main Starline").putExtra("game", "single")
                .putExtra("timing", slots.getJSONObject(closed).getString("time"));
        main_bulk bulk = Robolectric.buildActivity(main_bulk.class, late).setup().get();
        placeBet(bulk, bulk.betConfirm, "5", "20");
        StandIn.waitFor(() -> "Betting is closed for this slot".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The refused bet leaves the 500 from sign-up untouched.
        assertEquals(500, StandIn.account(mobile).getJSONObject("account").getInt("wallet"));
    }

    @Test
    public void bazarListsTheServersResults() throws Exception {
        StandIn.signUp(0);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).get();
        Intent intent = fromDrawer(new MainMenuClickListener(home, 9), home);
        assertEquals(bazar.class.getName(), intent.getComponent().getClassName());
        bazar screen = listed(bazar.class, intent);
        JSONArray markets = StandIn.post("bazar", "session", preferences.getString("session", "")).getJSONArray("result");
        assertEquals(markets.length(), screen.recyclerView.getAdapter().getItemCount());
        // Each row is compared with its entry in the server's answer: market name, result and open
        // time.
        for (int i = 0; i < markets.length(); i++) {
            JSONObject market = markets.getJSONObject(i);
            View row = row(screen, i);
            assertEquals(Arrays.asList(market.getString("market"), market.getString("result"), market.getString("open_time")),
                    Arrays.asList(text(row, R.id.name), text(row, R.id.result), text(row, R.id.open_time)));
        }
        // The seeded market whose sessions have both passed shows as closed.
        assertEquals(Arrays.asList("SRIDEVI", "Closed for today"), Arrays.asList(text(row(screen, 2), R.id.name), text(row(screen, 2), R.id.status)));

        // An ended session sends the user back to the start.
        preferences.edit().putString("session", "ended").apply();
        screen.reloadData();
        // Each getNextStartedActivity call takes one intent off the queue, so the condition keeps
        // reading until the splash intent appears.
        StandIn.waitFor(() -> {
            Intent next = shadowOf(screen).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(splash.class.getName());
        });
    }

    @Test
    public void lockedAppAsksForTheMpinAndReloadsAfterIt() throws Exception {
        StandIn.signUp(0);
        AppLock.setLocked(true);
        // listed still waits for the adapter, so the list loads even while the lock dialog is
        // shown.
        DelhiJodiMarkets jackpot = listed(DelhiJodiMarkets.class, new Intent().putExtra("market", "Main Jackpot"));
        AlertDialog session = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        session.getWindow().getDecorView().findViewById(R.id.close).performClick();
        assertFalse(session.isShowing());
        ShadowActivity.IntentForResult lock = shadowOf(jackpot).getNextStartedActivityForResult();
        assertEquals(LockScreen.class.getName(), lock.intent.getComponent().getClassName());
        // The lock is cleared before the result arrives, so the reload does not ask for the MPIN
        // again.
        AppLock.setLocked(false);
        // Removing the adapter means the wait below can only pass once the reload has set a new
        // one.
        jackpot.recyclerView.setAdapter(null);
        // RESULT_OK with no data is enough to make the screen load its slots again.
        shadowOf(jackpot).receiveResult(lock.intent, Activity.RESULT_OK, null);
        StandIn.waitFor(() -> jackpot.recyclerView.getAdapter() != null);
    }
}

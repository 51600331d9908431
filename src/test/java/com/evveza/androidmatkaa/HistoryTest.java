/*
 * Robolectric tests drive the history, played and video screens against a server reached through
 * StandIn. Each test signs up an account and may place bets or declare results with StandIn.post.
 * It then builds an activity and polls with StandIn.waitFor until that activity's asynchronous
 * load lands. placeBets and session read the session the sign-up stored in the "cuevasoft"
 * preferences, so signUp has to run before either of them. The tests that declare a KALYAN result
 * set it back to all stars at the end.
 */
package com.evveza.androidmatkaa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apna555.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ui.HistoryAdapter;

/** Bid history, game and result history, played bets, videos and the player. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /** Bets on KALYAN as the bet screens send them: a single digit, a single patti and a jodi, each of 10. */
    private static void placeBets(int rounds) throws Exception {
        // Each round posts three bets, so four rounds give 12 bids, four of them jodi. The jodi
        // bet is sent with an empty types value, while the digit and patti bets are sent with
        // OPEN.
        for (int i = 0; i < rounds; i++) {
            StandIn.post("place-bet", "session", session(), "market", "KALYAN", "game", "Single Digit", "number", "1", "amount", "10", "types", "OPEN");
            StandIn.post("place-bet", "session", session(), "market", "KALYAN", "game", "Single Patti", "number", "128", "amount", "10", "types", "OPEN");
            StandIn.post("place-bet", "session", session(), "market", "KALYAN", "game", "Jodi", "number", "16", "amount", "10", "types", "");
        }
    }

    private static String session() {
        // Returns null until a sign-up has stored a session.
        return org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("cuevasoft", 0).getString("session", null);
    }

    private static String started(android.app.Activity from, int button) {
        from.findViewById(button).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        // replaceAll strips the package and keeps only the simple class name. A missing extra
        // prints as "null", so "funds null null" means neither extra was set.
        // getNextStartedActivity gives null when the click started nothing, and the call on it
        // then fails the test.
        return next.getComponent().getClassName().replaceAll(".*\\.", "") + " " + next.getStringExtra("type") + " " + next.getStringExtra("filter");
    }

    @Test
    public void myBidsOpensEachHistory() throws Exception {
        // A wallet of 0 is enough because this test places no bets.
        StandIn.signUp(0);
        my_bids bids = Robolectric.buildActivity(my_bids.class).setup().get();
        assertEquals("GameHistory  null", started(bids, R.id.bid_history));
        assertEquals("GameHistory main win", started(bids, R.id.main_wins));
        assertEquals("GameHistory starline win", started(bids, R.id.starline_wins));
        assertEquals("ResultHistory starline null", started(bids, R.id.starline_results));
        assertEquals("ResultHistory jackpot null", started(bids, R.id.jackpot_results));
        assertEquals("funds null null", started(bids, R.id.funds));
        // Checked after the last click: by then the bids menu is finishing.
        assertTrue(bids.isFinishing());
    }

    @Test
    public void gameHistoryPagesAndFiltersTheAccountsBids() throws Exception {
        StandIn.signUp(1000);
        // Twelve bids are two more than the first page of 10, so scrolling is needed to see all of
        // them.
        placeBets(4);
        // An error page instead of the bids shows the general message.
        StandIn.errorPage("bid-history");
        // The first screen gets the error page. The second screen, built after the message
        // appears, loads normally.
        Robolectric.buildActivity(GameHistory.class, new Intent().putExtra("type", "main")).setup().visible();
        StandIn.waitForGeneralMessage();
        GameHistory history = Robolectric.buildActivity(GameHistory.class, new Intent().putExtra("type", "main")).setup().visible().get();
        // The first page holds 10 bids. Scrolling far past its end asks for the next page, which
        // brings the remaining 2.
        StandIn.waitFor(() -> history.bidIds.size() == 10);
        history.historyList.scrollBy(0, 100000);
        StandIn.waitFor(() -> history.bidIds.size() == 12);
        assertEquals(12, history.historyAdapter.getItemCount());
        // The sheet: only jodi, then apply; the list starts again with the jodi bids.
        history.findViewById(R.id.filter).performClick();
        // Unchecking single digit and single panna leaves only jodi, and four rounds placed four
        // jodi bids.
        history.singleDigitCheck.setChecked(false);
        history.singlePanaCheck.setChecked(false);
        history.findViewById(R.id.submit).performClick();
        // loading must be false as well, so the count is read after the refiltered load ends and
        // not during it.
        StandIn.waitFor(() -> !history.loading && history.bidIds.size() == 4);
        assertEquals("jodi", history.games.get(0));
        // A market no bid was placed on leaves nothing.
        history.marketFilter.selectedMarkets.add("SRIDEVI");
        history.findViewById(R.id.submit).performClick();
        StandIn.waitFor(() -> !history.loading);
        assertEquals(0, history.historyAdapter.getItemCount());
    }

    @Test
    public void winningBidsAreThoseTheDeclaredResultMatches() throws Exception {
        StandIn.signUp(1000);
        placeBets(1);
        // "128-1*-***" declares open panna 128 and open digit 1. Single patti 128 and single digit
        // 1 therefore win, while jodi 16 does not, so the win filter returns two bids.
        StandIn.post("admin/declare", "market", "KALYAN", "result", "128-1*-***");
        GameHistory history = Robolectric.buildActivity(GameHistory.class,
                new Intent().putExtra("type", "main").putExtra("filter", "win")).setup().get();
        StandIn.waitFor(() -> !history.loading && history.bidIds.size() == 2);
        assertEquals("[singlepatti, single]", history.games.toString());
        assertEquals("[win, win]", history.statuses.toString());
        // Sets KALYAN's result back to all stars so that tests run later see no declared result on
        // it.
        StandIn.post("admin/declare", "market", "KALYAN", "result", "***-**-***");
    }

    @Test
    public void aJodiIsPendingUntilBothItsDigitsAreDeclared() throws Exception {
        StandIn.signUp(1000);
        placeBets(1);
        // Only the open half is declared. Jodi 16 needs its second digit as well, so it stays
        // pending.
        StandIn.post("admin/declare", "market", "KALYAN", "result", "128-1-***");
        GameHistory history = Robolectric.buildActivity(GameHistory.class, new Intent().putExtra("type", "main")).setup().visible().get();
        // There are three rows, one per bet. The jodi, which was posted last, is the first child.
        StandIn.waitFor(() -> history.historyList.getChildCount() == 3);
        assertEquals("KALYAN - jodi (16) : pending", ((TextView) history.historyList.getChildAt(0).findViewById(R.id.remark)).getText().toString());
        StandIn.post("admin/declare", "market", "KALYAN", "result", "***-**-***");
    }

    @Test
    public void backHidesTheOpenSheetFirst() throws Exception {
        StandIn.signUp(0);
        // No intent extras are given, and no bids are needed to test the sheet.
        GameHistory history = Robolectric.buildActivity(GameHistory.class).setup().visible().get();
        history.findViewById(R.id.filter).performClick();
        // The first back press hides the filter sheet and does not finish the screen. The
        // two-second idle lets the hide complete before visibility is read.
        history.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(history.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(View.GONE, history.bottomSheet.getVisibility());
        assertFalse(history.isFinishing());
        history.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(history.isFinishing());
    }

    @Test
    public void resultHistoryListsTheDeclaredResults() throws Exception {
        StandIn.signUp(0);
        // Fetches the same starline results the screen loads, so the count and first amount can be
        // compared directly.
        JSONObject results = StandIn.post("results", "session", session(), "type", "starline");
        ResultHistory screen = Robolectric.buildActivity(ResultHistory.class, new Intent().putExtra("type", "starline")).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler);
        // The adapter is set only after the results arrive, so a non-null adapter marks the end of
        // the load.
        StandIn.waitFor(() -> list.getAdapter() != null);
        HistoryAdapter adapter = (HistoryAdapter) list.getAdapter();
        assertEquals(results.getJSONArray("data").length(), adapter.getItemCount());
        assertEquals(results.getJSONArray("data").getJSONObject(0).getString("amount"), adapter.amounts.get(0));
        // Rules out both counts being zero, which would let the equality above pass without any
        // data.
        assertTrue(adapter.getItemCount() > 0);
    }

    @Test
    public void playedListsTheAccountsBets() throws Exception {
        StandIn.signUp(1000);
        placeBets(1);
        played screen = Robolectric.buildActivity(played.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler);
        StandIn.waitFor(() -> list.getAdapter() != null);
        HistoryAdapter adapter = (HistoryAdapter) list.getAdapter();
        // One round gives three bets. Here the remark spells the game "Jodi", while GameHistory
        // shows "jodi".
        assertEquals(3, adapter.getItemCount());
        assertEquals("KALYAN - Jodi (16) : pending", adapter.remarks.get(0));
    }

    @Test
    public void videosShowTheServersPageAndTheLanguagesVideos() throws Exception {
        StandIn.signUp(0);
        // An error page instead of the page's content shows the general message.
        StandIn.errorPage("content");
        // This screen gets the error page. The second Videos screen below loads the real content.
        Robolectric.buildActivity(Videos.class).setup();
        StandIn.waitForGeneralMessage();
        Videos page = Robolectric.buildActivity(Videos.class).setup().get();
        // The page arrives asynchronously, and the last loadDataWithBaseURL call stays null until
        // it does.
        StandIn.waitFor(() -> shadowOf(page.webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page.webView).getLastLoadDataWithBaseURL().data.contains("How to play"));
        page.findViewById(R.id.back).performClick();
        assertTrue(page.isFinishing());

        video_lang languages = Robolectric.buildActivity(video_lang.class).setup().get();
        // The hindi button starts videos_nav with lang "hindi". That same intent is then used to
        // build the menu.
        languages.findViewById(R.id.hindi).performClick();
        Intent nav = shadowOf(languages).getNextStartedActivity();
        assertEquals("hindi", nav.getStringExtra("lang"));
        videos_nav menu = Robolectric.buildActivity(videos_nav.class, nav).setup().get();
        LinearLayout videos = menu.findViewById(R.id.videos);
        // The menu adds one view per video, and two arrive for hindi.
        StandIn.waitFor(() -> videos.getChildCount() == 2);
        assertEquals("How to play (hindi)", ((TextView) videos.getChildAt(0)).getText().toString());
        videos.getChildAt(0).performClick();
        Intent player = shadowOf(menu).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertTrue(player.getStringExtra("video_url").endsWith("/media/hindi-1.mp4"));
    }

    @Test
    public void playerPlaysItsVideoUrl() throws Exception {
        // The URL is built from BASE_URL, so the player fetches it from the same server the other
        // tests use.
        String url = app.ui.AppConstants.BASE_URL + "media/english-1.mp4";
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, new Intent().putExtra("video_url", url)).setup();
        PlayerActivity player = controller.get();
        assertEquals(url, player.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(player.player.getPlayWhenReady());
        // The stand-in serves the listed video; the player loads it without an error.
        StandIn.waitFor(() -> player.player.getPlaybackState() >= androidx.media3.common.Player.STATE_READY);
        assertEquals(null, player.player.getPlayerError());
        // Destroying the controller runs the activity's teardown before the next test.
        controller.destroy();
    }
}

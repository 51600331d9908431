/*
 * Drives the betting screens end to end under Robolectric and checks what StandIn stores
 * afterwards. Each test signs up an account with a starting wallet and builds a games or
 * DelhiGames screen with the market's session flags. It fires a tile's click listener to start a
 * bet screen, then types and adds bets and checks the running count and total. The confirm panel
 * is then checked and used to place the bets. The shared helpers also cover rejected input, a
 * closed session, a failing server and the app lock.
 */
package com.evveza.androidmatkaa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apna555.R;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.ui.ActionClickListener;
import app.ui.AppLock;
import app.ui.GameButtonClickListener;
import app.ui.GameSelectListener;
import app.ui.GamesButtonClickListener;

/**
 * The bet screens as a user runs them: a games tile opens the screen, the bets are typed and added,
 * the confirm panel places them, and the stand-in's store then holds the bids and the lower wallet.
 */
@RunWith(RobolectricTestRunner.class)
public class BetsTest {

    /** The games screen of a market, with its sessions' flags as the home row passes them. */
    private static games games(String market, String open, String close) {
        Intent intent = new Intent().putExtra("market", market).putExtra("is_open", open).putExtra("is_close", close);
        return Robolectric.buildActivity(games.class, intent).setup().get();
    }

    /** Taps the tile (its listener as games builds it) and starts the screen it opens. */
    private static <T extends Activity> T open(Class<T> screen, Activity from, View.OnClickListener tile) {
        // The listener is called with a null view, so the tile's view is never read here. The
        // click only records the started intent on the games screen's shadow.
        tile.onClick(null);
        // getNextStartedActivity consumes the intent, so each tap must be read once. A later open
        // from the same screen then sees only its own intent.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The screen is built from the recorded intent, so it gets the market and session extras
        // the tile put there. visible() attaches it to a window before its views are clicked.
        return Robolectric.buildActivity(screen, next).setup().visible().get();
    }

    /**
     * The id must name an EditText or the cast fails.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Types the values into the fields (id, text, ...), then taps "add". */
    private static void add(Activity screen, Object... fields) {
        // The fields alternate id and text, so i steps by two. An odd-length call reaches past the
        // end on its last pair and throws.
        for (int i = 0; i < fields.length; i += 2) {
            type(screen, (Integer) fields[i], (String) fields[i + 1]);
        }
        // Only one add tap follows all the fields, so each call adds one entry, or several when a
        // screen expands the number into a family.
        screen.findViewById(R.id.add).performClick();
    }

    /** Taps submit, checks the confirm panel's count, total and wallets, and places the bets. */
    private static BetConfirmView confirm(Activity screen, BetConfirmView panel, int count, int total, int wallet) throws Exception {
        // The screen's own submit opens the panel. The panel's submit, further down, is the one
        // that sends the bets.
        screen.findViewById(R.id.submit).performClick();
        assertTrue(panel.isShowing());
        assertEquals("" + count, ((TextView) panel.findViewById(R.id.total_bid)).getText().toString());
        assertEquals("" + total, ((TextView) panel.findViewById(R.id.total_amount)).getText().toString());
        assertEquals("" + wallet, ((TextView) panel.findViewById(R.id.before_deduction)).getText().toString());
        // After-deduction is derived as wallet minus total. For example, 1000 − 30 gives "970".
        // With a total above the wallet it goes negative, such as 20 − 25 = "-5", and is still
        // shown.
        assertEquals("" + (wallet - total), ((TextView) panel.findViewById(R.id.after_deduction)).getText().toString());
        // The panel's list must hold one row per bet, matching the count label.
        assertEquals(count, ((RecyclerView) panel.findViewById(R.id.recycler)).getAdapter().getItemCount());
        panel.findViewById(R.id.submit).performClick();
        // The wait ends on either outcome. The success view means the bets were placed, and the
        // confirm view means the panel came back after a refusal. This lets the failure tests
        // reuse this helper and then check the toast.
        StandIn.waitFor(() -> panel.successView.getVisibility() == View.VISIBLE
                || panel.confirmView.getVisibility() == View.VISIBLE);
        return panel;
    }

    /** Checks the store: the wallet, and each bid as "number/amount/session/game" for the market. */
    private static void assertPlaced(String mobile, int wallet, String market, String... bids) throws Exception {
        // The record is re-read from StandIn after placement, so it reflects the server's state
        // and not the screen's.
        JSONObject held = StandIn.account(mobile);
        assertEquals(wallet, held.getJSONObject("account").getInt("wallet"));
        JSONArray kept = held.getJSONArray("bids");
        // Called with no bids, this asserts that nothing was stored. The refusal tests use it that
        // way.
        assertEquals(bids.length, kept.length());
        for (int i = 0; i < bids.length; i++) {
            JSONObject bid = kept.getJSONObject(i);
            assertEquals(market, bid.getString("market"));
            // Bids are compared in stored order. A jodi bid has an empty session, so it reads like
            // "12/10//jodi".
            assertEquals(bids[i], bid.getString("number") + "/" + bid.getInt("amount") + "/" + bid.getString("session")
                    + "/" + bid.getString("game"));
        }
    }

    /** Lays the list out and returns the row at the position. */
    private static View row(RecyclerView list, int position) {
        // The list is measured at an exact 1080 by 4000 so enough rows are bound.
        // findViewHolderForAdapterPosition returns null for an unbound position, and itemView
        // would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void singleBetAddsRemovesAndPlacesJodis() throws Exception {
        String mobile = StandIn.signUp(1000);
        games games = games("KALYAN", "1", "1");
        single_bet screen = open(single_bet.class, games, new GamesButtonClickListener(games, 5));
        add(screen, R.id.number, "12", R.id.amount, "10");
        add(screen, R.id.number, "34", R.id.amount, "20");
        add(screen, R.id.number, "56", R.id.amount, "50");
        assertEquals("3", text(screen, R.id.count));
        assertEquals("80", text(screen, R.id.total));
        // Deleting row 2, the 56 for 50, takes the count from 3 to 2 and the total from 80 to 10 +
        // 20 = 30.
        row(screen.betList, 2).findViewById(R.id.delete).performClick();
        assertEquals("2", text(screen, R.id.count));
        assertEquals("30", text(screen, R.id.total));
        // The wallet of 1000 less the 30 placed leaves the 970 checked in the store below.
        BetConfirmView panel = confirm(screen, screen.betConfirm, 2, 30, 1000);
        assertEquals(View.VISIBLE, panel.successView.getVisibility());
        assertPlaced(mobile, 970, "KALYAN", "12/10//jodi", "34/20//jodi");
        // Done closes the panel and leaves the screen.
        panel.doneButton.performClick();
        assertFalse(panel.isShowing());
        // Done both hides the panel and finishes the bet screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void mainBulkKeysBetOnDigitsInTheOpenSession() throws Exception {
        String mobile = StandIn.signUp(500);
        games games = games("MILAN DAY", "0", "1");
        main_bulk screen = open(main_bulk.class, games, new GamesButtonClickListener(games, 4));
        type(screen, R.id.amount, "15");
        // A click and a long click on a digit key each add one bet at the typed amount. Two keys
        // at 15 make 2 bets and a total of 30, which leaves 470 of 500.
        screen.findViewById(R.id.digit_2).performClick();
        screen.findViewById(R.id.digit_5).performLongClick();
        confirm(screen, screen.betConfirm, 2, 30, 500);
        // Only MILAN DAY's close session is open, so the bets go there.
        assertPlaced(mobile, 470, "MILAN DAY", "2/15/CLOSE/single", "5/15/CLOSE/single");
    }

    @Test
    public void singlePannaBulkPlacesSinglePattis() throws Exception {
        String mobile = StandIn.signUp(500);
        games games = games("KALYAN", "1", "1");
        single_panna_bulk screen = open(single_panna_bulk.class, games, new GameButtonClickListener(games, 1));
        add(screen, R.id.number, "123", R.id.amount, "10");
        add(screen, R.id.number, "679", R.id.amount, "25");
        assertEquals("2", text(screen, R.id.count));
        assertEquals("35", text(screen, R.id.total));
        confirm(screen, screen.betConfirm, 2, 35, 500);
        // Pattis carry the session, here OPEN because both flags are "1", unlike jodis, whose
        // session field is empty.
        assertPlaced(mobile, 465, "KALYAN", "123/10/OPEN/singlepatti", "679/25/OPEN/singlepatti");
    }

    @Test
    public void jodiBulkFromDelhiGamesPlacesJodis() throws Exception {
        String mobile = StandIn.signUp(500);
        // DelhiGames gets only the market extra, with no session flags, and its
        // ActionClickListener index 5 leads to jodi_bulk.
        DelhiGames delhi = Robolectric.buildActivity(DelhiGames.class, new Intent().putExtra("market", "KALYAN")).setup().get();
        jodi_bulk screen = open(jodi_bulk.class, delhi, new ActionClickListener(delhi, 5));
        add(screen, R.id.number, "45", R.id.amount, "10");
        add(screen, R.id.number, "09", R.id.amount, "30");
        assertEquals("40", text(screen, R.id.total));
        confirm(screen, screen.betConfirm, 2, 40, 500);
        assertPlaced(mobile, 460, "KALYAN", "45/10//jodi", "09/30//jodi");
    }

    @Test
    public void panelGroupAddsThePanaFamily() throws Exception {
        String mobile = StandIn.signUp(500);
        games games = games("MILAN DAY", "0", "1");
        group_jodi screen = open(group_jodi.class, games, new GameSelectListener(games, 0));
        // 123 stands for each digit or its cut: eight single pattis.
        add(screen, R.id.number, "123", R.id.amount, "10");
        assertEquals("8", text(screen, R.id.count));
        assertEquals("80", text(screen, R.id.total));
        confirm(screen, screen.betConfirm, 8, 80, 500);
        JSONArray bids = StandIn.account(mobile).getJSONArray("bids");
        assertEquals(8, bids.length());
        // Only the eighth bid is spelled out; the count and wallet checks cover the other seven.
        assertEquals("678/10/CLOSE", bids.getJSONObject(7).getString("number") + "/" + bids.getJSONObject(7).getInt("amount")
                + "/" + bids.getJSONObject(7).getString("session"));
        assertEquals(420, StandIn.account(mobile).getJSONObject("account").getInt("wallet"));
    }

    @Test
    public void groupJodiAddsTheJodiFamily() throws Exception {
        String mobile = StandIn.signUp(500);
        games games = games("KALYAN", "1", "1");
        group_jodi screen = open(group_jodi.class, games, new GameButtonClickListener(games, 0));
        add(screen, R.id.number, "12", R.id.amount, "10");
        // For "12", the cut of 1 is 6 and of 2 is 7, so the jodis are the pairs from {1,6}×{2,7}
        // in both orders. That gives 12, 21, 17, 71, 62, 26, 67, 76, in the stored order asserted
        // below.
        confirm(screen, screen.betConfirm, 8, 80, 500);
        assertPlaced(mobile, 420, "KALYAN", "12/10//jodi", "21/10//jodi", "17/10//jodi", "71/10//jodi", "62/10//jodi",
                "26/10//jodi", "67/10//jodi", "76/10//jodi");
    }

    @Test
    public void digitBasedJodiBetsEveryJodiOfTheDigit() throws Exception {
        String mobile = StandIn.signUp(500);
        games games = games("KALYAN", "1", "1");
        digit_based_jodi screen = open(digit_based_jodi.class, games, new GamesButtonClickListener(games, 0));
        // Only the second digit is typed, so every first digit 0 to 9 is paired with 7. That gives
        // 10 jodis at 10 each, a total of 100, with 97 last.
        add(screen, R.id.second_digit, "7", R.id.amount, "10");
        assertEquals("10", text(screen, R.id.count));
        confirm(screen, screen.betConfirm, 10, 100, 500);
        JSONObject held = StandIn.account(mobile);
        assertEquals(400, held.getJSONObject("account").getInt("wallet"));
        assertEquals("97", held.getJSONArray("bids").getJSONObject(9).getString("number"));
    }

    @Test
    public void choicePanaBetsTheTickedPanasOfTheDigits() throws Exception {
        String mobile = StandIn.signUp(500);
        games games = games("KALYAN", "1", "1");
        choice_pana_spdp screen = open(choice_pana_spdp.class, games, new GamesButtonClickListener(games, 1));
        // The SP/DP/TP boxes are read when add is tapped, so the first entry is a single patti and
        // the second, after the switch, a double patti.
        screen.spCheck.setChecked(true);
        add(screen, R.id.first_digit, "1", R.id.second_digit, "2", R.id.third_digit, "3", R.id.amount, "10");
        screen.dpCheck.setChecked(true);
        screen.spCheck.setChecked(false);
        add(screen, R.id.first_digit, "5", R.id.second_digit, "5", R.id.third_digit, "8", R.id.amount, "20");
        assertEquals("2", text(screen, R.id.count));
        confirm(screen, screen.betConfirm, 2, 30, 500);
        assertPlaced(mobile, 470, "KALYAN", "123/10/OPEN/singlepatti", "558/20/OPEN/doublepatti");
    }

    @Test
    public void halfSangamPlacesPanaAndDigit() throws Exception {
        String mobile = StandIn.signUp(500);
        games games = games("KALYAN", "1", "1");
        // Opened after jodi, half sangam offers only its panas and digits: a jodi is no pana.
        open(digit_based_jodi.class, games, new GamesButtonClickListener(games, 0));
        halfsangam screen = open(halfsangam.class, games, new GamesButtonClickListener(games, 3));
        add(screen, R.id.first, "12", R.id.second, "5", R.id.amount, "10");
        // A two-digit first number is refused with a toast and no row is added, so the count stays
        // 0.
        assertEquals("Please select A valid number", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(screen, R.id.count));
        add(screen, R.id.first, "123", R.id.second, "5", R.id.amount, "10");
        add(screen, R.id.first, "990", R.id.second, "8", R.id.amount, "40");
        assertEquals("50", text(screen, R.id.total));
        confirm(screen, screen.betConfirm, 2, 50, 500);
        // A half sangam stores its pana and digit joined by " - " as one number, with an empty
        // session.
        assertPlaced(mobile, 450, "KALYAN", "123 - 5/10//halfsangam", "990 - 8/40//halfsangam");
    }

    @Test
    public void fullSangamRemovesARowAndPlacesTwoPanas() throws Exception {
        String mobile = StandIn.signUp(500);
        games games = games("KALYAN", "1", "1");
        // Opened after group jodi, full sangam offers only the panas: jodis are not taken.
        open(group_jodi.class, games, new GameButtonClickListener(games, 0));
        fullsangam screen = open(fullsangam.class, games, new GameButtonClickListener(games, 3));
        // Two-digit numbers are refused silently here; only the unchanged count shows it.
        add(screen, R.id.first, "12", R.id.second, "34", R.id.amount, "10");
        assertEquals("0", text(screen, R.id.count));
        add(screen, R.id.first, "123", R.id.second, "456", R.id.amount, "10");
        add(screen, R.id.first, "777", R.id.second, "890", R.id.amount, "20");
        add(screen, R.id.first, "145", R.id.second, "236", R.id.amount, "60");
        assertEquals("3", text(screen, R.id.count));
        // Deleting the third row, 145 − 236 at 60, leaves 10 + 20 = 30.
        row(screen.betList, 2).findViewById(R.id.delete).performClick();
        assertEquals("2", text(screen, R.id.count));
        assertEquals("30", text(screen, R.id.total));
        confirm(screen, screen.betConfirm, 2, 30, 500);
        assertPlaced(mobile, 470, "KALYAN", "123 - 456/10//fullsangam", "777 - 890/20//fullsangam");
    }

    @Test
    public void unknownNumberLowOrHighAmountAndTotalOverWalletPlaceNothing() throws Exception {
        // A wallet of 20 is enough for the first two bets to reach the server, while their total
        // of 25 is not.
        String mobile = StandIn.signUp(20);
        games games = games("KALYAN", "1", "1");
        // Tile index 2 of GameButtonClickListener opens single_bet on double pattis, so 123 is
        // refused on the field with an error, not with a toast.
        single_bet screen = open(single_bet.class, games, new GameButtonClickListener(games, 2));
        // A single patti is not in the double patti list.
        add(screen, R.id.number, "123", R.id.amount, "10");
        assertEquals("Enter valid number", screen.numberInput.getError().toString());
        // An amount of 5 is under the minimum of 10; the toast names the range.
        add(screen, R.id.number, "112", R.id.amount, "5");
        assertEquals("Enter amount between 10 and 10000", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(screen, R.id.count));
        add(screen, R.id.number, "112", R.id.amount, "10");
        add(screen, R.id.number, "455", R.id.amount, "15");
        BetConfirmView panel = confirm(screen, screen.betConfirm, 2, 25, 20);
        // The refusal comes from the server, so the panel returns to its confirm view and nothing
        // is stored.
        assertEquals("Insufficient balance", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, panel.confirmView.getVisibility());
        assertPlaced(mobile, 20, "KALYAN");
        // The screen takes any amount from the minimum up; the server holds the maximum.
        panel.findViewById(R.id.cancel).performClick();
        assertFalse(panel.isShowing());
        add(screen, R.id.number, "266", R.id.amount, "20000");
        // The total is 10 + 15 + 20000 = 20025 against a wallet of 20. The toast below shows the
        // server checked the per-bet maximum.
        confirm(screen, panel, 3, 20025, 20);
        assertEquals("Maximum bet amount is 10000", ShadowToast.getTextOfLatestToast());
        assertPlaced(mobile, 20, "KALYAN");
        // An error page instead of the server's answer brings the bets back with the general message.
        panel.findViewById(R.id.cancel).performClick();
        // From here StandIn answers place-bet with an error page, so the reply cannot be read as
        // the expected answer.
        StandIn.errorPage("place-bet");
        confirm(screen, panel, 3, 20025, 20);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, panel.confirmView.getVisibility());
        assertPlaced(mobile, 20, "KALYAN");
    }

    @Test
    public void closedSessionIsRefusedAndBackClosesThePanelFirst() throws Exception {
        String mobile = StandIn.signUp(500);
        games games = games("MILAN DAY", "0", "1");
        choice_pana_spdp screen = open(choice_pana_spdp.class, games, new GamesButtonClickListener(games, 1));
        // The open session is over: a bet moved to it is refused.
        screen.firstTab.performClick();
        // Triple patti 777 is used so the number itself is valid and only the session causes the
        // refusal.
        screen.tpCheck.setChecked(true);
        add(screen, R.id.first_digit, "7", R.id.second_digit, "7", R.id.third_digit, "7", R.id.amount, "10");
        confirm(screen, screen.betConfirm, 1, 10, 500);
        assertEquals("Betting is closed for this market", ShadowToast.getTextOfLatestToast());
        assertPlaced(mobile, 500, "MILAN DAY");

        group_jodi group = open(group_jodi.class, games, new GameSelectListener(games, 0));
        // The drawer is opened without animation so the first back press finds it open.
        group.panel.openDrawer(android.view.Gravity.START, false);
        group.getOnBackPressedDispatcher().onBackPressed();
        // The first back press only closes the drawer; the screen stays.
        assertFalse(group.isFinishing());
        // The panel slides shut as the frames pass.
        for (int frame = 0; frame < 40 && group.panel.isOpen(); frame++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            group.panel.computeScroll();
        }
        assertFalse(group.panel.isOpen());
        // With the drawer shut, back now finishes the screen.
        group.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(group.isFinishing());
    }

    @Test
    public void relockedAppShowsTheSessionMessageThatOpensTheLock() throws Exception {
        StandIn.signUp(100);
        games games = games("KALYAN", "1", "1");
        // The lock is set before the screen is built, so the message appears while the screen is
        // being set up.
        AppLock.setLocked(true);
        halfsangam screen = open(halfsangam.class, games, new GamesButtonClickListener(games, 3));
        AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(message.isShowing());
        // The dialog's close button dismisses it and starts the lock screen for a result from the
        // bet screen.
        message.findViewById(R.id.close).performClick();
        assertFalse(message.isShowing());
        assertEquals(LockScreen.class.getName(),
                shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}

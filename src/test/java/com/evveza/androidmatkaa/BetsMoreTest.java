/*
 * Opens each remaining bet screen through its tile or listener on a market's games screen, fills
 * its digits and amount, and places the bets on StandIn for an account signed up before each test.
 * After each add the screen's count and total fields are checked. The confirm panel or dialog is
 * then submitted, and placed() reads the account back as one string: the wallet first, then
 * number/session/amount for each bid. One assertEquals thus covers both the debit and the exact
 * bids. The last three tests check refusals, each of which leaves the wallet at 1000 with no bids.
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

import com.android.volley.NetworkDispatcher;
import com.apna555.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.ui.AppLock;
import app.ui.GameButtonClickListener;
import app.ui.GameSelectListener;

/** The other bet screens: each, opened from its `games` tile, places its bets on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BetsMoreTest {
    /**
     * The toast each screen shows for an amount outside the accepted range.
     */
    private static final String LIMITS = "Enter amount between 10 and 10000";
    /**
     * The mobile of the account made before each test; placed() reads that account back.
     */
    private String mobile;

    @Before
    public void signUp() throws Exception {
        // Each test starts with a wallet of 1000, which the asserts subtract from: four bets of 20
        // leave 920.
        mobile = StandIn.signUp(1000);
    }

    /** The games screen of a market whose sessions both take bets, as home's market row opens it. */
    private static games games(String market) {
        // Both session flags are "1", so the bet screens offer OPEN and CLOSE.
        Intent intent = new Intent().putExtra("market", market).putExtra("is_open", "1").putExtra("is_close", "1");
        return Robolectric.buildActivity(games.class, intent).setup().get();
    }

    /** Starts the screen the last tap asked for, with that intent. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity takes the intent off the queue, so each call to next uses up one
        // started screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    /** Taps the tile of a screen nothing else opens on KALYAN's games screen. */
    private static <T extends Activity> T tile(int id, Class<T> screen) {
        // Each call builds a new KALYAN games screen, so screens opened this way share no screen
        // state.
        games games = games("KALYAN");
        games.findViewById(id).performClick();
        return next(games, screen);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main looper before the next assertion.
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The row of a bet list (laid out first). */
    private static View row(RecyclerView list, int position) {
        // Measuring and laying out by hand binds the rows; 4000 px of height leaves room for the
        // positions asked for, since findViewHolderForAdapterPosition returns null for a row that
        // is not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The running threads of Volley's request queues. */
    private static long dispatchers() {
        // Counts the NetworkDispatcher threads alive in the process; each Volley request queue
        // starts its own.
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread instanceof NetworkDispatcher).count();
    }

    /** Submits the confirm panel and waits for its success view. */
    private static void confirm(BetConfirmView panel) throws Exception {
        assertTrue(panel.isShowing());
        panel.confirmView.findViewById(R.id.submit).performClick();
        // The success view shows only after the server has accepted the bets.
        StandIn.waitFor(() -> panel.successView.getVisibility() == View.VISIBLE);
    }

    /** The account's wallet and bids as the stand-in's store holds them: "wallet number/session ...". */
    private String placed() throws Exception {
        JSONObject account = StandIn.account(mobile);
        // A bid without a session leaves the middle empty, as in "11//10".
        StringBuilder text = new StringBuilder().append(account.getJSONObject("account").getInt("wallet"));
        JSONArray bids = account.getJSONArray("bids");
        for (int i = 0; i < bids.length(); i++) {
            JSONObject bid = bids.getJSONObject(i);
            text.append(' ').append(bid.getString("number")).append('/').append(bid.getString("session")).append('/').append(bid.getInt("amount"));
        }
        return text.toString();
    }

    @Test
    public void oddEvenPlacesTheOddDigitsInTheChosenSession() throws Exception {
        games games = games("MILAN DAY");
        // The listener is called directly with a null view, as a tap on its tile would call it.
        new GameButtonClickListener(games, 4).onClick(null);
        OddEven screen = next(games, OddEven.class);
        // The close tab makes the bids CLOSE bids.
        tap(screen, R.id.close_tab);
        screen.oddCheck.setChecked(true);
        type(screen, R.id.amount, "20");
        tap(screen, R.id.add);
        // Odd with 20 each gives five digits, 1, 3, 5, 7 and 9, so 5 x 20 = 100; deleting row 0,
        // the 1, leaves 4 bids and 80, and 1000 - 80 = 920.
        assertEquals("5", text(screen, R.id.count));
        assertEquals("100", text(screen, R.id.total));
        row(screen.bidList, 0).findViewById(R.id.delete).performClick();
        assertEquals("4", text(screen, R.id.count));
        assertEquals("80", text(screen, R.id.total));
        tap(screen, R.id.submit);
        confirm(screen.betConfirm);
        assertEquals("920 3/CLOSE/20 5/CLOSE/20 7/CLOSE/20 9/CLOSE/20", placed());
    }

    @Test
    public void spMotorPlacesThePanasOfTheTypedDigits() throws Exception {
        games games = games("KALYAN");
        new GameSelectListener(games, 1).onClick(null);
        SpMotor screen = next(games, SpMotor.class);
        type(screen, R.id.digits, "1213");
        type(screen, R.id.amount, "10");
        tap(screen, R.id.add);
        // The game's list holds the double pattis: 112, 113, 122, 133, 223, 233.
        assertEquals("6", text(screen, R.id.count));
        // Six pattis at 10 each give 60, so the wallet ends at 940.
        assertEquals("60", text(screen, R.id.total));
        tap(screen, R.id.submit);
        confirm(screen.betConfirm);
        assertEquals("940 112/OPEN/10 113/OPEN/10 122/OPEN/10 133/OPEN/10 223/OPEN/10 233/OPEN/10", placed());
    }

    @Test
    public void allInOnePlacesAnyNumberOfTheGamesForTheCloseSession() throws Exception {
        games games = games("KALYAN");
        new GameSelectListener(games, 3).onClick(null);
        AllinOne screen = next(games, AllinOne.class);
        tap(screen, R.id.close_tab);
        type(screen, R.id.number, "128");
        type(screen, R.id.amount, "15");
        tap(screen, R.id.add);
        type(screen, R.id.number, "05");
        type(screen, R.id.amount, "10");
        tap(screen, R.id.add);
        tap(screen, R.id.submit);
        confirm(screen.betConfirm);
        // The two additions of 15 and 10 add up to 25, so the wallet ends at 975, with both bids
        // in the CLOSE session.
        assertEquals("975 128/CLOSE/15 05/CLOSE/10", placed());
    }

    @Test
    public void crossingJodiCrossesTheCheckedDigits() throws Exception {
        games games = games("KALYAN");
        new GameSelectListener(games, 9).onClick(null);
        CrossingJodi screen = next(games, CrossingJodi.class);
        // Checking digits 1 and 2 crosses them into 11, 12, 21 and 22: four bets of 10 leave 960,
        // and these bids carry no session.
        screen.digit1Box.setChecked(true);
        screen.digit2Box.setChecked(true);
        type(screen, R.id.amount, "10");
        tap(screen, R.id.add);
        assertEquals(4, screen.recyclerView.getAdapter().getItemCount());
        tap(screen, R.id.submit);
        confirm(screen.betConfirm);
        assertEquals("960 11//10 12//10 21//10 22//10", placed());
    }

    @Test
    public void crossingSendsTheCrossedJodisAsOneBet() throws Exception {
        crossing screen = tile(R.id.crossing_tile, crossing.class);
        type(screen, R.id.digits, "121");
        type(screen, R.id.amount, "10");
        tap(screen, R.id.add);
        // The repeated 1 in "121" adds no jodi: digits 1 and 2 cross into four, and 4 x 10 = 40.
        assertEquals("11 12 21 22", text(screen, R.id.jodis));
        assertEquals("40", text(screen, R.id.total));
        tap(screen, R.id.submit);
        // crossing has no confirm panel: submit sends the bets and the screen finishes, and its
        // bids carry a lowercase "open".
        StandIn.waitFor(screen::isFinishing);
        assertEquals("960 11/open/10 12/open/10 21/open/10 22/open/10", placed());
    }

    @Test
    public void redBracketPlacesTheHalfBrackets() throws Exception {
        RedBracket screen = tile(R.id.red_bracket_tile, RedBracket.class);
        screen.halfBracketCheck.setChecked(true);
        type(screen, R.id.amount, "10");
        tap(screen, R.id.add);
        // Ten half brackets at 10 each make 100, leaving 900.
        assertEquals("10", text(screen, R.id.count));
        assertEquals("100", text(screen, R.id.total));
        tap(screen, R.id.submit);
        confirm(screen.betConfirm);
        assertEquals("900 05//10 16//10 27//10 38//10 49//10 50//10 61//10 72//10 83//10 94//10", placed());
    }

    @Test
    public void spDpTpPlacesThePanasOfTheDigitOfEachCheckedKind() throws Exception {
        SpDpTp screen = tile(R.id.sp_dp_tp_tile, SpDpTp.class);
        type(screen, R.id.digit, "7");
        screen.dpCheck.setChecked(true);
        screen.tpCheck.setChecked(true);
        type(screen, R.id.amount, "10");
        tap(screen, R.id.add);
        // Nine double pattis and one triple patti add up to 7.
        assertEquals("10", text(screen, R.id.count));
        // Deleting the first row leaves 9 bids and 90, so the wallet ends at 910; 999 is still
        // placed, so the deleted row was a double patti.
        row(screen.bidList, 0).findViewById(R.id.delete).performClick();
        assertEquals("90", text(screen, R.id.total));
        tap(screen, R.id.submit);
        confirm(screen.betConfirm);
        JSONObject store = StandIn.account(mobile);
        assertEquals(910, store.getJSONObject("account").getInt("wallet"));
        assertEquals(9, store.getJSONArray("bids").length());
        assertTrue(placed().contains(" 999/OPEN/10"));
    }

    @Test
    public void familySangamPairsTheFamiliesOfBothPanas() throws Exception {
        FamilySangam screen = tile(R.id.family_sangam_tile, FamilySangam.class);
        type(screen, R.id.open_pana, "111");
        type(screen, R.id.close_pana, "222");
        type(screen, R.id.amount, "10");
        tap(screen, R.id.add);
        // 111, 116, 166, 666 with 222, 227, 277, 777.
        assertEquals("16", text(screen, R.id.count));
        // 4 x 4 = 16 pairs at 10 each make 160, leaving 840, and the bids start with 111 paired
        // with 222, then 227.
        assertEquals("160", text(screen, R.id.total));
        tap(screen, R.id.submit);
        confirm(screen.betConfirm);
        assertTrue(placed().startsWith("840 111 - 222//10 111 - 227//10"));
    }

    @Test
    public void bettingGroupSendsTheBetOfTheChosenGroup() throws Exception {
        BettingGroup screen = tile(R.id.betting_group_tile, BettingGroup.class);
        // The chosen group is stored as the bid's "game", "8", as the last assert checks.
        tap(screen, R.id.group_8);
        type(screen, R.id.number, "5");
        type(screen, R.id.amount, "50");
        tap(screen, R.id.submit);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The confirm dialog's message reads "number : amount".
        assertEquals("5 : 50", shadowOf(dialog).getMessage().toString());
        // Counting before the confirm lets the wait below check that the threads this bet started
        // are gone again.
        long dispatchers = dispatchers();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StandIn.waitFor(screen::isFinishing);
        assertEquals("950 5/open/50", placed());
        // The bet's request threads stop once it is placed.
        StandIn.waitFor(() -> dispatchers() <= dispatchers);
        assertEquals("8", StandIn.account(mobile).getJSONArray("bids").getJSONObject(0).getString("game"));
    }

    @Test
    public void bettingPlacesTheRowsWithAnAmount() throws Exception {
        betting screen = tile(R.id.betting_tile, betting.class);
        // The spinner's second entry places the rows in the CLOSE session.
        screen.sessionSpinner.setSelection(1);
        ((EditText) row(screen.amountGrid, 0).findViewById(R.id.amount)).setText("10");
        ((EditText) row(screen.amountGrid, 3).findViewById(R.id.amount)).setText("20");
        // Only rows with an amount count: two rows, 10 + 20 = 30, leaving 970.
        assertEquals("2", text(screen, R.id.count));
        assertEquals("30", text(screen, R.id.total));
        tap(screen, R.id.submit);
        // Cancelled and submitted again, the rows are placed once.
        screen.betConfirm.findViewById(R.id.cancel).performClick();
        tap(screen, R.id.submit);
        confirm(screen.betConfirm);
        assertEquals("970 0/CLOSE/10 3/CLOSE/20", placed());
    }

    @Test
    public void jodiBettingPlacesTheRowsThroughItsOwnConfirm() throws Exception {
        jodi_betting screen = tile(R.id.jodi_betting_tile, jodi_betting.class);
        ((EditText) row(screen.amountGrid, 0).findViewById(R.id.amount)).setText("10");
        ((EditText) row(screen.amountGrid, 5).findViewById(R.id.amount)).setText("20");
        assertEquals("30", text(screen, R.id.total));
        // Scrolled out of sight and back, the first row shows its amount again.
        RecyclerView grid = screen.amountGrid;
        // At 200 px of height, scrolling to row 99 and back recycles row 0's view, so the asserts
        // below pass only if row 0's amount comes back when it is bound again.
        for (int position : new int[] {99, 0}) {
            grid.scrollToPosition(position);
            grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 480, 200);
        }
        assertEquals("10", ((EditText) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.amount)).getText().toString());
        assertEquals("30", text(screen, R.id.total));
        tap(screen, R.id.submit);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // total_bid shows the number of bids, 2, not their amount.
        assertEquals("2", ((TextView) dialog.findViewById(R.id.total_bid)).getText().toString());
        dialog.findViewById(R.id.submit).performClick();
        StandIn.waitFor(screen::isFinishing);
        assertEquals("970 00//10 05//20", placed());
        assertEquals("jodi", StandIn.account(mobile).getJSONArray("bids").getJSONObject(1).getString("game"));
        // thankyou's button goes back to the market's games, with its sessions' flags.
        thankyou thanks = next(screen, thankyou.class);
        tap(thanks, R.id.submit);
        games games = next(thanks, games.class);
        // The market and its two session flags come back through thankyou's intent as "KALYAN 1
        // 1".
        assertEquals("KALYAN 1 1", games.market + " " + games.openAvailable + " " + games.closeAvailable);
    }

    @Test
    public void gameSelectionGoesBackAndAsksForTheMpinAfterARelock() {
        GameSelection screen = tile(R.id.game_selection_tile, GameSelection.class);
        tap(screen, R.id.back);
        assertTrue(screen.isFinishing());
        // Relocked, a new GameSelection shows a dialog first; closing it starts LockScreen and
        // finishes the screen.
        AppLock.setLocked(true);
        screen = Robolectric.buildActivity(GameSelection.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.close).performClick();
        assertEquals(LockScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /** A missing choice is refused with its message and places nothing. */
    @Test
    public void noOptionChosenPlacesNothing() throws Exception {
        SpDpTp spDpTp = tile(R.id.sp_dp_tp_tile, SpDpTp.class);
        type(spDpTp, R.id.digit, "7");
        type(spDpTp, R.id.amount, "10");
        tap(spDpTp, R.id.add);
        assertEquals("Select SP, DP or TP", ShadowToast.getTextOfLatestToast());
        // Without SP, DP or TP checked, the add puts nothing on the list.
        assertEquals(0, spDpTp.numbers.size());

        crossing crossing = tile(R.id.crossing_tile, crossing.class);
        type(crossing, R.id.amount, "10");
        tap(crossing, R.id.add);
        tap(crossing, R.id.submit);
        // With no digits, submit shows the error on the digits field.
        assertEquals("Enter digits", crossing.digitsInput.getError().toString());

        BettingGroup group = tile(R.id.betting_group_tile, BettingGroup.class);
        type(group, R.id.number, "5");
        type(group, R.id.amount, "50");
        tap(group, R.id.submit);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // With no group chosen, the confirm ends in a "Select a game" toast and the screen stays
        // open.
        StandIn.waitFor(() -> "Select a game".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(group.isFinishing());
        assertEquals("1000", placed());
    }

    /** An amount under the minimum is refused with the limits and places nothing. */
    @Test
    public void amountUnderTheMinimumPlacesNothing() throws Exception {
        RedBracket redBracket = tile(R.id.red_bracket_tile, RedBracket.class);
        redBracket.fullBracketCheck.setChecked(true);
        type(redBracket, R.id.amount, "5");
        tap(redBracket, R.id.add);
        assertEquals(LIMITS, ShadowToast.getTextOfLatestToast());
        assertEquals(0, redBracket.numbers.size());

        games games = games("KALYAN");
        new GameSelectListener(games, 1).onClick(null);
        SpMotor spMotor = next(games, SpMotor.class);
        type(spMotor, R.id.digits, "123");
        type(spMotor, R.id.amount, "5");
        // Clearing the toasts keeps the assert from passing on the previous screen's message.
        ShadowToast.reset();
        tap(spMotor, R.id.add);
        assertEquals(LIMITS, ShadowToast.getTextOfLatestToast());
        assertEquals(0, spMotor.numbers.size());

        betting betting = tile(R.id.betting_tile, betting.class);
        ((EditText) row(betting.amountGrid, 2).findViewById(R.id.amount)).setText("5");
        ShadowToast.reset();
        tap(betting, R.id.submit);
        assertEquals(LIMITS, ShadowToast.getTextOfLatestToast());
        // An amount under the minimum in any row keeps the confirm panel from opening.
        assertFalse(betting.betConfirm.isShowing());

        jodi_betting jodiBetting = tile(R.id.jodi_betting_tile, jodi_betting.class);
        ((EditText) row(jodiBetting.amountGrid, 2).findViewById(R.id.amount)).setText("5");
        ShadowToast.reset();
        tap(jodiBetting, R.id.submit);
        assertEquals(LIMITS, ShadowToast.getTextOfLatestToast());
        assertEquals("1000", placed());
    }

    /** A total over the wallet is refused by the server; the bets stay on the confirm panel. */
    @Test
    public void totalOverTheWalletPlacesNothing() throws Exception {
        FamilySangam screen = tile(R.id.family_sangam_tile, FamilySangam.class);
        type(screen, R.id.open_pana, "123");
        type(screen, R.id.close_pana, "456");
        type(screen, R.id.amount, "20");
        tap(screen, R.id.add);
        // 123 and 456 bring 8 family members each, so 8 x 8 = 64 pairs at 20 make 1280, more than
        // the wallet of 1000.
        assertEquals("1280", text(screen, R.id.total));
        tap(screen, R.id.submit);
        // Pressed directly rather than through confirm(), because the success view never shows for
        // a refused total.
        screen.betConfirm.confirmView.findViewById(R.id.submit).performClick();
        StandIn.waitFor(() -> "Insufficient balance".equals(ShadowToast.getTextOfLatestToast()));
        // The confirm view stays visible with the bets, so they can be changed and sent again.
        assertEquals(View.VISIBLE, screen.betConfirm.confirmView.getVisibility());
        assertEquals("1000", placed());
    }
}

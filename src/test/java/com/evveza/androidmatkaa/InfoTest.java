/*
 * Robolectric tests drive the app's information screens (profile, language, how to play, notice,
 * rates, ideas, referral, charts and the payment web page) and check what each screen shows and
 * what the account read back through StandIn holds afterwards. Before each test, signUpAndUnlock
 * creates a fresh account whose mobile number the tests later use to read that account. Screens
 * are opened either with a direct Intent through open, or through fromDrawer, which runs a drawer
 * listener and captures the intent it starts. Several tests call StandIn.errorPage just before
 * opening a screen, expect the general message, then open the screen again to check the normal
 * answer, so that order of calls matters.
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
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apna555.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.ui.AppConstants;
import app.ui.AppLock;
import app.ui.MainMenuClickListener2;
import app.ui.MainMenuClickListener3;

/** The drawer's information screens: profile, language, how to play, notice, rates, ideas, refer and earn, charts, web pages. */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {
    /**
     * Mobile number of the account created before each test; tests pass it to StandIn.account to
     * read that account back.
     */
    private String mobile;

    @Before
    public void signUpAndUnlock() throws Exception {
        // A starting amount of 0 is enough here because no test in this class places a bet.
        mobile = StandIn.signUp(0);
    }

    @After
    public void restoreLocale() {
        // Locale.setDefault changes the whole JVM's default, and the language test sets Hindi;
        // without this reset, later tests would start under "hi".
        Locale.setDefault(Locale.ENGLISH);
    }

    /** The intent home's drawer item builds: its listener runs on a home screen that is not laid out. */
    private static Intent fromDrawer(java.util.function.Function<MainActivity, View.OnClickListener> item) {
        // The activity is only built, not set up, so no layout exists; the listener needs the
        // activity only to start an intent from it.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).get();
        // The view argument is null, so a listener that read the clicked view would throw here.
        item.apply(home).onClick(null);
        // Returns the intent the listener started, or null if it started none.
        return shadowOf(home).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs the whole start-up lifecycle up to a resumed, visible activity, so the
        // screen's first load has been started by the time this returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        // Assumes the view with that id exists and is a TextView; otherwise this throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A page of the stand-in as a browser gets it. */
    private static String page(String url) throws Exception {
        // Fetches the URL with plain java.net, because the shadowed WebView only records the URL
        // it was given and loads nothing; the body is decoded as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void profileNameIsSavedAndShownAgainAndAnEmptyNameIsRefused() throws Exception {
        profile screen = open(profile.class, new Intent(RuntimeEnvironment.getApplication(), profile.class));
        // The name field starts filled from the signed-up account before any edit.
        assertEquals("Tester", screen.nameInput.getText().toString());
        screen.nameInput.setText("Ravi Kumar");
        screen.emailInput.setText("ravi@example.in");
        screen.findViewById(R.id.submit).performClick();
        // Submitting is asynchronous, so the test waits for the success toast before reading the
        // account.
        StandIn.waitFor(() -> "Profile updated".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject account = StandIn.account(mobile).getJSONObject("account");
        assertEquals("Ravi Kumar", account.getString("name"));
        assertEquals("ravi@example.in", account.getString("email"));

        // A second, new instance proves the values come back from the saved account rather than
        // from the first screen's fields.
        profile again = open(profile.class, new Intent(RuntimeEnvironment.getApplication(), profile.class));
        assertEquals("Ravi Kumar", again.nameInput.getText().toString());
        assertEquals("ravi@example.in", again.emailInput.getText().toString());

        again.nameInput.setText("");
        // An empty name must be refused before anything is saved: the toast appears and the stored
        // name stays "Ravi Kumar".
        again.findViewById(R.id.submit).performClick();
        StandIn.waitFor(() -> "Enter your name".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Ravi Kumar", StandIn.account(mobile).getJSONObject("account").getString("name"));
    }

    @Test
    public void languagePickedIsSetAndShownAndTheSessionDialogLeadsToTheLock() {
        // Item 5 of MainMenuClickListener3 is expected to open the language screen; the controller
        // is kept so the test can pause and resume it later.
        Intent intent = fromDrawer(home -> new MainMenuClickListener3(home, 5));
        ActivityController<language> controller = Robolectric.buildActivity(language.class, intent).setup();
        language screen = controller.get();
        screen.findViewById(R.id.hindi).performClick();
        // Picking Hindi changes the JVM default locale, which is why restoreLocale runs after each
        // test.
        assertEquals("hi", Locale.getDefault().getLanguage());
        assertEquals("hi", PreferenceManager.getDefaultSharedPreferences(screen).getString("lang", null));
        assertEquals("हिन्दी", text(screen, R.id.current));

        // Back after the app locked itself: the session dialog's button opens the MPIN lock.
        AppLock.setLocked(true);
        // Pausing and resuming with AppLock set imitates coming back to a locked app, and the
        // resume is expected to show the session dialog.
        controller.pause().resume();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
        // The lock is started for a result, which lets the calling screen react when the MPIN is
        // accepted.
        assertEquals(LockScreen.class.getName(), shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void howToPlayAndNoticeShowTheServersText() throws Exception {
        howot rules = open(howot.class, fromDrawer(home -> new MainMenuClickListener3(home, 9)));
        // The rules text arrives asynchronously, so the test waits until it contains the expected
        // phrase.
        StandIn.waitFor(() -> rules.contentView.getText().toString().contains("Pick a market"));

        // An error page instead of the notice shows the general message.
        StandIn.errorPage("content");
        // This first instance uses up the error page and must show the general message; the second
        // instance below reads the real notice.
        open(notice.class, new Intent(RuntimeEnvironment.getApplication(), notice.class));
        StandIn.waitForGeneralMessage();
        notice board = open(notice.class, new Intent(RuntimeEnvironment.getApplication(), notice.class));
        ShadowWebView web = shadowOf(board.webView);
        // The notice is loaded into the WebView as data with a base URL, which the shadow records;
        // null means nothing has been loaded yet.
        StandIn.waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("Withdrawals are paid"));
    }

    @Test
    public void gameRatesFillEveryFieldAndRateReloadsAfterTheLock() throws Exception {
        // An error page instead of the rates shows the general message, on both screens.
        StandIn.errorPage("game_rates");
        // Each screen gets its own errorPage call so that both game_Rates and rate meet the error
        // in turn.
        open(game_Rates.class, new Intent(RuntimeEnvironment.getApplication(), game_Rates.class));
        StandIn.waitForGeneralMessage();
        StandIn.errorPage("game_rates");
        Robolectric.buildActivity(rate.class).setup();
        StandIn.waitForGeneralMessage();
        game_Rates table = open(game_Rates.class, new Intent(RuntimeEnvironment.getApplication(), game_Rates.class));
        // delhiJodiRate is taken as the sign that the rates answer has been applied to the table.
        StandIn.waitFor(() -> table.delhiJodiRate.getText().length() > 0);
        // Fetches the same rates with the session the app stored, so the assertions compare the
        // screen with the server's own numbers.
        JSONObject rates = StandIn.post("game_rates", "session", session());
        assertEquals(rates.getString("single"), table.singleRate.getText().toString());
        assertEquals(rates.getString("fullsangam"), table.fullSangamRate.getText().toString());
        assertEquals(rates.getJSONObject("star").getString("triplepatti"), table.starTriplePattiRate.getText().toString());
        // The remaining fields are only checked to be filled, not compared with the answer.
        for (TextView field : new TextView[]{table.jodiRate, table.singlePattiRate, table.doublePattiRate, table.triplePattiRate,
                table.halfSangamRate, table.starSingleRate, table.starSinglePattiRate, table.starDoublePattiRate, table.delhiSingleRate}) {
            assertFalse(field.getText().toString().isEmpty());
        }

        ActivityController<rate> controller = Robolectric.buildActivity(rate.class).setup();
        rate screen = controller.get();
        // For example, if the answer's fullsangam is 1500, the screen must contain the line "Full
        // sangam: 1500".
        String line = "Full sangam: " + rates.getString("fullsangam");
        StandIn.waitFor(() -> screen.ratesView.getText().toString().contains(line));
        // Locked on return: the dialog leads to the lock, whose OK loads the rates again.
        AppLock.setLocked(true);
        controller.pause().resume();
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        Intent lock = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(LockScreen.class.getName(), lock.getComponent().getClassName());
        // Clearing the text first means the wait below can only pass once the reload has written
        // the rates again.
        screen.ratesView.setText("");
        // Delivering RESULT_OK for the lock intent is what triggers the reload after the MPIN.
        shadowOf(screen).receiveResult(lock, Activity.RESULT_OK, new Intent());
        StandIn.waitFor(() -> screen.ratesView.getText().toString().contains(line));
    }

    @Test
    public void ideaIsKeptByTheServerAndTheFieldCleared() throws Exception {
        SubmitIdea screen = open(SubmitIdea.class, new Intent(RuntimeEnvironment.getApplication(), SubmitIdea.class));
        // Adding the mobile number makes this idea unique to this test's account.
        String idea = "Show results on the home screen " + mobile;
        screen.ideaInput.setText(idea);
        // An error page instead of the answer shows the general message and keeps the idea.
        StandIn.errorPage("submit-idea");
        screen.findViewById(R.id.submit).performClick();
        StandIn.waitForGeneralMessage();
        // After the error the typed idea must stay in the field, so the same text can be sent
        // again with the next click.
        assertEquals(idea, screen.ideaInput.getText().toString());
        screen.findViewById(R.id.submit).performClick();
        StandIn.waitFor(() -> "Idea received by our team".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", screen.ideaInput.getText().toString());
        JSONArray ideas = StandIn.post("admin/ideas").getJSONArray("ideas");
        // Takes the last entry, so this relies on the newest idea being appended at the end of the
        // list.
        JSONObject kept = ideas.getJSONObject(ideas.length() - 1);
        assertEquals(idea, kept.getString("idea"));
        assertEquals(mobile, kept.getString("mobile"));
    }

    @Test
    public void emptyIdeaIsRefusedOnTheField() throws Exception {
        SubmitIdea screen = open(SubmitIdea.class, new Intent(RuntimeEnvironment.getApplication(), SubmitIdea.class));
        // Count of ideas before the click, so the test can show that an empty idea adds nothing.
        int before = StandIn.post("admin/ideas").getJSONArray("ideas").length();
        screen.findViewById(R.id.submit).performClick();
        // The refusal is shown as an error on the field itself, and a null progressDialog shows no
        // request was started.
        assertEquals("Enter idea", screen.ideaInput.getError().toString());
        assertNull(screen.progressDialog);
        assertEquals(before, StandIn.post("admin/ideas").getJSONArray("ideas").length());
    }

    @Test
    public void earnShowsSharesAndAppliesAReferralCode() throws Exception {
        // A second account supplies a valid referral code that belongs to someone else.
        String referrer = StandIn.account(StandIn.signUp(0)).getJSONObject("account").getString("referral_code");
        String me = StandIn.signUp(0);
        // The screen must show this latest account's code, so the app acts as the last account
        // signed up.
        String myCode = StandIn.account(me).getJSONObject("account").getString("referral_code");
        earn screen = open(earn.class, fromDrawer(home -> new MainMenuClickListener2(home, 5)));
        StandIn.waitFor(() -> screen.dataText.getText().toString().contains(myCode));

        screen.findViewById(R.id.share).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        // Sharing starts an ACTION_SEND intent whose text carries the user's own code.
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Use this referral code " + myCode));

        screen.referralInput.setText(referrer);
        screen.findViewById(R.id.apply).performClick();
        StandIn.waitFor(() -> "Referral code applied".equals(ShadowToast.getTextOfLatestToast()));
        // The applied code is stored as referred_by on the account, and the field is cleared after
        // success.
        assertEquals(referrer, StandIn.account(me).getJSONObject("account").getString("referred_by"));
        assertEquals("", screen.referralInput.getText().toString());
    }

    @Test
    public void unknownReferralCodeIsRefused() throws Exception {
        earn screen = open(earn.class, fromDrawer(home -> new MainMenuClickListener2(home, 5)));
        screen.referralInput.setText("NOSUCHCODE");
        screen.findViewById(R.id.apply).performClick();
        StandIn.waitFor(() -> "Invalid referral code".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code adds no referred_by to the account and stays in the field for correction.
        assertFalse(StandIn.account(mobile).getJSONObject("account").has("referred_by"));
        assertEquals("NOSUCHCODE", screen.referralInput.getText().toString());
    }

    @Test
    public void chartMenuListsTheServersMarketsAndItsRowsOpenTheirCharts() throws Exception {
        // An error page instead of the markets shows the general message.
        StandIn.errorPage("chart_markets");
        // The first instance meets the error page; the second one below gets the markets list.
        open(chart_menu.class, fromDrawer(home -> new MainMenuClickListener2(home, 2)));
        StandIn.waitForGeneralMessage();
        chart_menu menu = open(chart_menu.class, fromDrawer(home -> new MainMenuClickListener2(home, 2)));
        // Fetches the markets with the app's session, so the row count and the SRIDEVI position
        // come from the same answer the screen got.
        JSONArray markets = StandIn.post("chart_markets", "session", session()).getJSONArray("markets");
        // The adapter is only set once the markets have arrived.
        StandIn.waitFor(() -> menu.recyclerView.getAdapter() != null);
        RecyclerView list = menu.recyclerView;
        assertEquals(markets.length(), list.getAdapter().getItemCount());
        // findViewByPosition only returns rows that have been laid out, so the list is measured
        // and laid out at 1080 by 1920; this works only while the SRIDEVI row falls inside that
        // area.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The seeded market whose result is declared: 128-17-269.
        int position = indexOf(markets, "SRIDEVI");
        View row = list.getLayoutManager().findViewByPosition(position);
        assertEquals("SRIDEVI", ((TextView) row.findViewById(R.id.name)).getText().toString());

        // The panel button opens a chart of type "panel", and a tap on the row's layout opens the
        // jodi chart for the same market.
        row.findViewById(R.id.panel).performClick();
        Intent panel = shadowOf(menu).getNextStartedActivity();
        assertEquals("panel", panel.getStringExtra("type"));
        row.findViewById(R.id.layout).performClick();
        Intent card = shadowOf(menu).getNextStartedActivity();
        assertEquals("SRIDEVI", card.getStringExtra("market"));
        assertEquals("jodi", card.getStringExtra("type"));

        charts chart = open(charts.class, panel);
        assertEquals("SRIDEVI", text(chart, R.id.title));
        // The chart URL the WebView got is fetched again to check that the declared result appears
        // as a table cell.
        assertTrue(page(shadowOf(chart.webView).getLastLoadedUrl()).contains("<td>128-17-269</td>"));
        charts jodi = open(charts.class, card);
        assertTrue(page(shadowOf(jodi.webView).getLastLoadedUrl()).contains("<td>17</td>"));
    }

    @Test
    public void webPageLoadsItsUrlAndItsOutcomePagesOpenTheTransactionUpdate() {
        // The payment page URL is built on AppConstants.BASE_URL and must reach the WebView
        // unchanged.
        String url = AppConstants.BASE_URL + "pay?amount=500";
        // Each case gives the URL the page hands to the download listener, the "type" extra
        // expected in the next intent, and the status text TransactionUpdate must show.
        for (String[] outcome : new String[][]{{"https://success.com/", "success", "Payment successful"},
                {"https://failed.com/", "fail", "Payment failed"}}) {
            WebViewScreen screen = open(WebViewScreen.class,
                    new Intent(RuntimeEnvironment.getApplication(), WebViewScreen.class).putExtra("url", url));
            ShadowWebView web = shadowOf(screen.webView);
            assertEquals(url, web.getLastLoadedUrl());
            // The download listener receives the outcome URL; the screen must turn it into a
            // TransactionUpdate intent and finish itself.
            web.getDownloadListener().onDownloadStart(outcome[0], "", "", "text/html", 0);
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(outcome[1], next.getStringExtra("type"));
            assertTrue(screen.isFinishing());
            assertEquals(outcome[2], text(open(TransactionUpdate.class, next), R.id.status));
        }
    }

    private static String session() {
        // Reads the session from the same preferences file the app writes; returns null if no
        // session is stored.
        return RuntimeEnvironment.getApplication().getSharedPreferences("cuevasoft", 0).getString("session", null);
    }

    /**
     * Linear search by exact string match; returns -1 when the name is not in the array.
     */
    private static int indexOf(JSONArray names, String name) throws Exception {
        for (int i = 0; i < names.length(); i++) {
            if (names.getString(i).equals(name)) {
                return i;
            }
        }
        return -1;
    }
}

package com.evveza.androidmatkaa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apna555.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import app.ui.AppLock;

/** The wallet: the hubs, deposits (UPI app, gateway page, manual), withdraw, transfer and the statements. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * session() reads the token that signUp stored here.
     */
    private final SharedPreferences preferences = context.getSharedPreferences("cuevasoft", 0);

    /** The user passed the MPIN lock, as at every start. */
    @Before
    public void unlock() {
        // Cleared before each test, including any whose code makes no signUp call; the lock test
        // sets it again on purpose.
        AppLock.setLocked(false);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup drives the screen through creation to resumed, so its first requests are already
        // sent when this returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(context, screen));
    }

    /** Taps the view and returns the screen it starts. */
    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity takes the intent off the queue, so each tap is read once; it
        // returns null if the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String screenOf(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** The list's row as the list shows it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View rowView(RecyclerView list, int position) {
        // Binds a fresh holder instead of laying the list out, so any position can be read without
        // scrolling; raw types because the adapter's holder type is not known here.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The text the list's row shows in the view with this id. */
    private static String row(RecyclerView list, int position, int id) {
        return ((TextView) rowView(list, position).findViewById(id)).getText().toString();
    }

    private static void waitForRows(RecyclerView list, int rows) throws InterruptedException {
        // Waits for an exact count, so a list that ends with more rows never matches and the wait
        // fails after its 10 s.
        StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
    }

    private static int wallet(String mobile) throws Exception {
        // The server's wallet, not the copy the app keeps in preferences.
        return StandIn.account(mobile).getJSONObject("account").getInt("wallet");
    }

    private String session() {
        return preferences.getString("session", null);
    }

    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The address the page's link with this id leads to. */
    private static String link(String pageUrl, String page, String id) throws Exception {
        // Needs id to come right before href in the anchor; the assert prints the whole page when
        // no such link is found. The href is resolved against the page address, so a relative link
        // becomes a full URL.
        Matcher matcher = Pattern.compile("id=\"" + id + "\" href=\"([^\"]+)\"").matcher(page);
        assertTrue(page, matcher.find());
        return new URL(new URL(pageUrl), matcher.group(1)).toString();
    }

    /** The colour the view's text sits on: its own or a parent's background within the screen, else the navy screen. */
    private int behind(View view) {
        // Walks up the parents until the activity's content frame; the first background found is
        // cast to ColorDrawable, so a background of another kind throws here.
        for (View v = view; v.getId() != android.R.id.content; v = (View) v.getParent()) {
            if (v.getBackground() != null) {
                return ((ColorDrawable) v.getBackground()).getColor();
            }
        }
        return context.getColor(R.color.pageBackground);
    }

    /** A UPI app (PhonePe's package unless another is named) is installed and answers upi://pay. */
    private void installUpiApp() {
        // The package most tests expect the fixed-app button to target.
        installUpiApp("com.phonepe.app");
    }

    private void installUpiApp(String name) {
        ShadowPackageManager packages = shadowOf(context.getPackageManager());
        ComponentName app = new ComponentName(name, name + ".Pay");
        packages.addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("upi");
        packages.addIntentFilterForActivity(app, filter);
    }

    /** The UPI app's start for a result (request code 123), once the server has answered the hash. */
    private static ShadowActivity.IntentForResult upiRequest(ShadowActivity screen) throws InterruptedException {
        // A one-element array lets the lambda keep the match; each call takes one started intent
        // off the queue, and those with another request code are dropped.
        ShadowActivity.IntentForResult[] upi = new ShadowActivity.IntentForResult[1];
        StandIn.waitFor(() -> {
            ShadowActivity.IntentForResult next = screen.getNextStartedActivityForResult();
            if (next != null && next.requestCode == 123) {
                upi[0] = next;
            }
            return upi[0] != null;
        });
        return upi[0];
    }

    /** Pays the typed amount on the stand-in's gateway page, as a user does in its web page. */
    private String payOnGateway(int amount) throws Exception {
        // The amount rides in the query string and the session as a form field; fetching the
        // returned page and then its pay link completes the payment on the server with no screen
        // involved.
        JSONObject order = StandIn.post("imbgateway?amount=" + amount, "session", session());
        String pageUrl = order.getString("payment_url");
        return get(link(pageUrl, get(pageUrl), "pay"));
    }

    private void addBankDetails(String account, String bank) throws Exception {
        // The IFSC is BANK0000 plus the first three digits of the account, so 123456789 gives
        // BANK0000123.
        StandIn.post("withdraw-details-add", "session", session(), "acno", account, "name", "Tester", "ifsc", "BANK0000" + account.substring(0, 3),
                "bank", bank);
    }

    @Test
    public void hubsOpenEachScreenAndTheWalletListsItsEntries() throws Exception {
        // The admin credit of 1000 becomes the wallet's one entry, with remark "Added by admin".
        StandIn.signUp(1000);
        funds funds = open(funds.class);
        Intent deposits = tap(funds, R.id.deposit_history);
        assertEquals(transactions.class.getName(), screenOf(deposits));
        assertEquals("deposit", deposits.getStringExtra("type"));
        assertEquals(DepositHistory.class.getName(), screenOf(tap(funds, R.id.manual_requests)));
        Intent withdrawals = tap(funds, R.id.withdraw_requests);
        assertEquals(WithdrawRequests.class.getName(), screenOf(withdrawals));
        assertEquals("withdraw", withdrawals.getStringExtra("type"));
        assertEquals(WithdrawDetails.class.getName(), screenOf(tap(funds, R.id.withdraw_details)));
        assertEquals(my_bids.class.getName(), screenOf(tap(funds, R.id.my_bids)));
        // After these taps the hub is expected to be finishing.
        assertTrue(funds.isFinishing());

        Wallet wallet = open(Wallet.class);
        waitForRows(wallet.recyclerView, 1);
        assertEquals("1000", row(wallet.recyclerView, 0, R.id.amount));
        assertEquals("Added by admin", row(wallet.recyclerView, 0, R.id.remark));
        assertEquals(withdraw.class.getName(), screenOf(tap(wallet, R.id.withdraw)));
        assertEquals(played.class.getName(), screenOf(tap(wallet, R.id.my_bids)));
        assertEquals(transactions.class.getName(), screenOf(tap(wallet, R.id.transactions)));
    }

    @Test
    public void lockedAppAsksForTheMpinAndThenLoadsTheWalletAgain() throws Exception {
        String mobile = StandIn.signUp(1000);
        // Locked again after signUp cleared it, so opening the wallet shows the session dialog,
        // and closing it starts LockScreen for a result.
        AppLock.setLocked(true);
        Wallet wallet = open(Wallet.class);
        AlertDialog session = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(session.isShowing());
        session.findViewById(R.id.close).performClick();
        assertTrue(!session.isShowing());
        ShadowActivity.IntentForResult lock = shadowOf(wallet).getNextStartedActivityForResult();
        assertEquals(LockScreen.class.getName(), screenOf(lock.intent));

        // Behind the lock the wallet still loads its one entry.
        waitForRows(wallet.recyclerView, 1);
        // Credited after the first load, so the new entry shows only if the lock's result makes
        // the screen load again; it is the newest and so row 0.
        StandIn.post("admin/credit", "mobile", mobile, "amount", "50");
        shadowOf(wallet).receiveResult(lock.intent, Activity.RESULT_OK, new Intent().putExtra("result", "lock_passed"));
        waitForRows(wallet.recyclerView, 2);
        assertEquals("50", row(wallet.recyclerView, 0, R.id.amount));
    }

    @Test
    public void upiDepositPaidRaisesTheWalletAndCancelledAddsNothing() throws Exception {
        String mobile = StandIn.signUp(0);
        installUpiApp();
        deposit_money deposit = open(deposit_money.class);
        deposit.findViewById(R.id.amount_500).performClick();
        assertEquals("500", deposit.amountInput.getText().toString());
        deposit.findViewById(R.id.pay_phonepe).performClick();
        ShadowActivity screen = shadowOf(deposit);
        ShadowActivity.IntentForResult upi = upiRequest(screen);
        // The 500 picked goes into the upi URI's am parameter with two decimals.
        assertEquals("com.phonepe.app", upi.intent.getPackage());
        assertEquals("500.00", upi.intent.getData().getQueryParameter("am"));

        // A response in key=value pairs joined by &; code 00 with SUCCESS must credit the wallet
        // and finish the screen.
        screen.receiveResult(upi.intent, Activity.RESULT_OK, new Intent().putExtra("response",
                "txnId=T100&responseCode=00&Status=SUCCESS&txnRef=R100"));
        StandIn.waitFor(deposit::isFinishing);
        assertEquals("Coins added to wallet", ShadowToast.getTextOfLatestToast());
        assertEquals(500, wallet(mobile));

        // A second screen for the same account; the cancelled and failed payments below must leave
        // the wallet at 500.
        deposit_money again = open(deposit_money.class);
        again.amountInput.setText("300");
        again.findViewById(R.id.pay_phonepe).performClick();
        ShadowActivity second = shadowOf(again);
        // RESULT_CANCELED with no data must give the cancel toast.
        second.receiveResult(upiRequest(second).intent, Activity.RESULT_CANCELED, null);
        assertEquals("Payment cancelled", ShadowToast.getTextOfLatestToast());
        // The UPI app answers that the payment failed.
        again.findViewById(R.id.pay_phonepe).performClick();
        second.receiveResult(upiRequest(second).intent, Activity.RESULT_OK, new Intent().putExtra("response",
                "txnId=T101&responseCode=ZD&Status=FAILURE&txnRef=R101"));
        assertEquals("Payment failed", ShadowToast.getTextOfLatestToast());
        // A failed payment leaves the screen open for another try.
        assertTrue(!again.isFinishing());
        assertEquals(500, wallet(mobile));
    }

    @Test
    public void upiChooserOffersTheInstalledAppAndItsSuccessIsCredited() throws Exception {
        String mobile = StandIn.signUp(0);
        installUpiApp();
        // The system's chooser, as on a device.
        ComponentName system = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        // A chooser activity is registered so ACTION_CHOOSER resolves; the generic UPI button is
        // then expected to start it for a result with the upi intent in EXTRA_INTENT.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(system);
        IntentFilter choose = new IntentFilter(Intent.ACTION_CHOOSER);
        choose.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(system, choose);
        deposit_money deposit = open(deposit_money.class);
        deposit.amountInput.setText("400");
        deposit.findViewById(R.id.pay_upi).performClick();
        ShadowActivity screen = shadowOf(deposit);
        ShadowActivity.IntentForResult chooser = upiRequest(screen);
        Intent upi = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.phonepe.app", context.getPackageManager().queryIntentActivities(upi, 0).get(0).activityInfo.packageName);
        // The answer comes back on the chooser's request, as the chosen app's result reaches the
        // screen through it.
        screen.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra("response",
                "txnId=T200&responseCode=00&Status=SUCCESS&txnRef=R200"));
        StandIn.waitFor(deposit::isFinishing);
        assertEquals(400, wallet(mobile));

        // With PhonePe gone, its button offers the UPI app that is installed.
        shadowOf(context.getPackageManager()).removeActivity(new ComponentName("com.phonepe.app", "com.phonepe.app.Pay"));
        // With the first package removed, the fixed-app button must fall back to a chooser whose
        // inner intent resolves to the other installed package.
        installUpiApp("com.google.android.apps.nbu.paisa.user");
        deposit_money again = open(deposit_money.class);
        again.amountInput.setText("300");
        again.findViewById(R.id.pay_phonepe).performClick();
        Intent other = upiRequest(shadowOf(again)).intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.google.android.apps.nbu.paisa.user",
                context.getPackageManager().queryIntentActivities(other, 0).get(0).activityInfo.packageName);
    }

    @Test
    public void gatewayDepositPaidOnItsPageIsCreditedAndReported() throws Exception {
        String mobile = StandIn.signUp(0);
        // within_app makes the deposit open the gateway page in the app's WebViewScreen.
        preferences.edit().putString("gateway_window", "within_app").apply();
        deposit_money deposit = open(deposit_money.class);
        deposit.amountInput.setText("700");
        deposit.findViewById(R.id.pay_gateway).performClick();
        StandIn.waitFor(deposit::isFinishing);
        Intent gateway = shadowOf(deposit).getNextStartedActivity();
        assertEquals(WebViewScreen.class.getName(), screenOf(gateway));

        WebViewScreen page = open(WebViewScreen.class, gateway);
        // The web view under Robolectric loads nothing, so the test reads the loaded address and
        // pays through plain GETs instead.
        String pageUrl = shadowOf(page.webView).getLastLoadedUrl();
        assertEquals(gateway.getStringExtra("url"), pageUrl);
        // Following the pay link credits 700 on the server before the web view learns anything.
        String paid = get(link(pageUrl, get(pageUrl), "pay"));
        assertEquals(700, wallet(mobile));
        // The page the payment ends on hands the web view the address it watches.
        shadowOf(page.webView).getDownloadListener().onDownloadStart(link(pageUrl, paid, "done"), "", "", "", 0);
        Intent outcome = shadowOf(page).getNextStartedActivity();
        assertEquals(TransactionUpdate.class.getName(), screenOf(outcome));
        assertEquals("success", outcome.getStringExtra("type"));
        assertTrue(page.isFinishing());

        // A cancelled payment ends on the failure address and adds nothing.
        String failUrl = StandIn.post("worldpay?amount=400", "session", session()).getString("payment_url");
        // A second gateway path; following its fail link and then done must report type fail and
        // add nothing.
        WebViewScreen failed = open(WebViewScreen.class, new Intent(context, WebViewScreen.class).putExtra("url", failUrl));
        String cancelled = get(link(failUrl, get(failUrl), "fail"));
        shadowOf(failed.webView).getDownloadListener().onDownloadStart(link(failUrl, cancelled, "done"), "", "", "", 0);
        assertEquals("fail", shadowOf(failed).getNextStartedActivity().getStringExtra("type"));
        assertEquals(700, wallet(mobile));
    }

    @Test
    public void manualDepositShowsWhereToPayAndItsRequestIsListedAsPending() throws Exception {
        String mobile = StandIn.signUp(0);
        deposit_money deposit = open(deposit_money.class);
        Intent manual = tap(deposit, R.id.manual_deposit);
        assertEquals(manual_deposit.class.getName(), screenOf(manual));
        manual_deposit details = open(manual_deposit.class, manual);
        waitForRows(details.recyclerView, 1);
        assertEquals("payee@upi", row(details.recyclerView, 0, R.id.upi_id));
        assertTrue(row(details.recyclerView, 0, R.id.bank_text).contains("001234567890"));
        // The copy button must put the UPI id on the clipboard.
        rowView(details.recyclerView, 0).findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("payee@upi", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        manual_request form = open(manual_request.class, tap(details, R.id.send_request));
        form.amountInput.setText("800");
        form.transactionIdInput.setText("UTR800");
        form.noteInput.setText("Paid by bank transfer");
        form.findViewById(R.id.submit).performClick();
        StandIn.waitFor(form::isFinishing);
        assertEquals("Deposit request sent", ShadowToast.getTextOfLatestToast());
        // Sending a manual request leaves the wallet at 0.
        assertEquals(0, wallet(mobile));

        // An error page instead of the requests shows the general message.
        StandIn.errorPage("deposit-history");
        // The error page is served for one request only, so the screen opened after the general
        // message gets the real list.
        open(DepositHistory.class, tap(open(funds.class), R.id.manual_requests));
        StandIn.waitForGeneralMessage();
        DepositHistory history = open(DepositHistory.class, tap(open(funds.class), R.id.manual_requests));
        waitForRows(history.recyclerView, 1);
        // This list shows the amount with the rupee sign, unlike the wallet's list.
        assertEquals("₹800", row(history.recyclerView, 0, R.id.amount));
        assertEquals("UTR800", row(history.recyclerView, 0, R.id.fund_id));
        assertEquals("Pending", row(history.recyclerView, 0, R.id.status));

        // A request sent with its receipt shows the receipt's link, also on a row that had none before.
        StandIn.post("manual_request", "session", session(), "amount", "900", "transaction_id", "UTR900", "image", "uploads/receipt.png");
        DepositHistory again = open(DepositHistory.class, tap(open(funds.class), R.id.manual_requests));
        waitForRows(again.recyclerView, 2);
        // Both rows go through one holder, the older one first: its GONE receipt must turn VISIBLE
        // when the newer row is bound, so binding has to set the receipt both ways.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = again.recyclerView.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(again.recyclerView, 0);
        adapter.bindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.receipt).getVisibility());
        adapter.bindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.receipt).getVisibility());
    }

    @Test
    public void bankDetailsAreAddedListedAndOneIsMadeTheDefault() throws Exception {
        StandIn.signUp(0);
        WithdrawDetails details = open(WithdrawDetails.class, tap(open(funds.class), R.id.withdraw_details));
        // Waiting for the empty list makes sure the screen has loaded before its form is used.
        waitForRows(details.recyclerView, 0);
        // An error page instead of the answer to an addition shows the general message.
        StandIn.errorPage("withdraw-details-add");
        // The error page answers the request this click sends, so the general message appears.
        details.findViewById(R.id.add).performClick();
        StandIn.waitForGeneralMessage();
        // Two accounts are added in turn; each must show a dialog saying "Bank details added",
        // which is closed before the next.
        for (String[] account : new String[][] {{"111222333", "First Bank"}, {"444555666", "Second Bank"}}) {
            details.accountNumberInput.setText(account[0]);
            details.holderNameInput.setText("Tester");
            details.ifscInput.setText("BANK0000" + account[0].substring(0, 3));
            details.bankNameInput.setText(account[1]);
            details.findViewById(R.id.add).performClick();
            // The previous pass's closed dialog is no longer showing, so the wait holds only once
            // the new one opens.
            StandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.msg);
            assertEquals("Bank details added", message.getText().toString());
            ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.close).performClick();
        }
        waitForRows(details.recyclerView, 2);
        // Picking the radio on row 1 makes Second Bank the default; the header fills once the
        // server answers, and withdraw_info confirms it on the server.
        rowView(details.recyclerView, 1).findViewById(R.id.radio_button).performClick();
        StandIn.waitFor(() -> details.bankView.getText().length() > 0);
        assertEquals("Second Bank", details.bankView.getText().toString());
        assertEquals("BANK0000444", details.branchView.getText().toString());
        JSONObject info = StandIn.post("withdraw_info", "session", session());
        assertEquals("444555666", info.getJSONObject("bank_details").getString("acno"));
    }

    @Test
    public void withdrawAfterTheConditionsLowersTheWalletAndIsListed() throws Exception {
        String mobile = StandIn.signUp(2000);
        // Added before the screen opens so the confirmation can name this bank and account.
        addBankDetails("123456789", "Home Bank");
        // An error page instead of the conditions shows the general message.
        StandIn.errorPage("withdraw_info");
        open(withdraw.class);
        StandIn.waitForGeneralMessage();
        withdraw screen = open(withdraw.class);
        // The conditions dialog opens once the info arrives; accepting must close it.
        StandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog conditions = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(((TextView) conditions.findViewById(R.id.condition)).getText().toString().contains("Minimum withdraw is 500"));
        conditions.findViewById(R.id.accept).performClick();
        assertTrue(!conditions.isShowing());

        screen.amountInput.setText("600");
        screen.findViewById(R.id.submit).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(confirm).getMessage().toString().contains("Home Bank account 123456789"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StandIn.waitFor(screen::isFinishing);
        assertEquals("Withdraw request sent", ShadowToast.getTextOfLatestToast());
        // 2000 minus the 600 withdrawn gives 1400.
        assertEquals(1400, wallet(mobile));

        WithdrawRequests requests = open(WithdrawRequests.class, tap(open(funds.class), R.id.withdraw_requests));
        waitForRows(requests.recyclerView, 1);
        assertEquals("600", row(requests.recyclerView, 0, R.id.amount));
        // The request is listed as Pending with its amount.
        assertEquals("Pending", row(requests.recyclerView, 0, R.id.status));
    }

    @Test
    public void transferMovesCoinsToAnotherAccount() throws Exception {
        String receiver = StandIn.signUp(0);
        // Signed up last, so its session is the stored one and the app acts as the sender.
        String sender = StandIn.signUp(1000);
        TransferCoin transfer = open(TransferCoin.class);
        transfer.amountInput.setText("300");
        transfer.mobileInput.setText(receiver);
        transfer.passwordInput.setText("secret");
        transfer.findViewById(R.id.submit).performClick();
        // The cleared amount field marks a transfer the server accepted.
        StandIn.waitFor(() -> transfer.amountInput.getText().length() == 0);
        assertEquals("300 coins sent to " + receiver, ShadowToast.getTextOfLatestToast());
        assertEquals(700, wallet(sender));
        assertEquals(300, wallet(receiver));
        JSONArray entries = StandIn.account(receiver).getJSONArray("entries");
        // The receiver's newest entry names the sender.
        assertEquals("Transfer from " + sender, entries.getJSONObject(0).getString("remark"));
    }

    @Test
    public void eachStatementListsTheAccountsEntries() throws Exception {
        StandIn.signUp(1000);
        // Entries in order: admin credit 1000, gateway deposit 500, withdraw 600, so the balances
        // run 1000, 1500, 900.
        payOnGateway(500);
        addBankDetails("123456789", "Home Bank");
        StandIn.post("withdraw", "session", session(), "amount", "600", "acno", "123456789", "name", "Tester", "ifsc", "BANK0000123",
                "bank", "Home Bank");

        // An error page instead of the statement shows the general message.
        StandIn.errorPage("transactions");
        open(transactions.class, tap(open(funds.class), R.id.deposit_history));
        StandIn.waitForGeneralMessage();
        transactions deposits = open(transactions.class, tap(open(funds.class), R.id.deposit_history));
        waitForRows(deposits.recyclerView, 1);
        assertEquals("500", row(deposits.recyclerView, 0, R.id.amount));
        // The deposit statement holds only the gateway deposit, not the admin credit.
        assertEquals("Deposit by imbgateway", row(deposits.recyclerView, 0, R.id.note));

        passbook book = open(passbook.class);
        waitForRows(book.recyclerView, 2);
        // The passbook row shows the balance before and after: 1000 plus 500 gives 1500.
        assertEquals("+500", row(book.recyclerView, 0, R.id.amount));
        assertEquals("Deposit", row(book.recyclerView, 0, R.id.remark));
        assertEquals("₹1000", row(book.recyclerView, 0, R.id.before_deduction));
        assertEquals("₹1500", row(book.recyclerView, 0, R.id.after_deduction));
        // The second tab lists debits only: the 600 withdraw, taking 1500 to 900.
        book.secondTab.performClick();
        assertEquals(1, book.recyclerView.getAdapter().getItemCount());
        // The first tab's text colour must differ from the colour behind it once it is no longer
        // selected.
        assertTrue(book.firstTab.getCurrentTextColor() != behind(book.firstTab));
        assertEquals("-600", row(book.recyclerView, 0, R.id.amount));
        assertEquals("₹900", row(book.recyclerView, 0, R.id.after_deduction));

        ledger ledger = open(ledger.class);
        // The ledger lists all three entries newest first: the -600 withdraw on top, the +1000
        // credit last.
        waitForRows(ledger.recyclerView, 3);
        assertEquals("-600", row(ledger.recyclerView, 0, R.id.amount));
        assertEquals("+1000", row(ledger.recyclerView, 2, R.id.amount));

        bank_history bank = open(bank_history.class);
        // Only the withdraw and the gateway deposit are listed, not the admin credit.
        waitForRows(bank.recyclerView, 2);
        assertEquals("Withdraw to Home Bank 123456789", row(bank.recyclerView, 0, R.id.remark));
        assertEquals("Deposit by imbgateway", row(bank.recyclerView, 1, R.id.remark));
    }

    @Test
    public void refusalsChangeNoWallet() throws Exception {
        String receiver = StandIn.signUp(0);
        // Signed up last, so this account's session is the stored one.
        String mobile = StandIn.signUp(700);
        // A withdraw with no bank details asks for them first.
        withdraw first = open(withdraw.class);
        // Waits for the conditions dialog before the form is used.
        StandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        first.amountInput.setText("600");
        first.findViewById(R.id.submit).performClick();
        // With no bank details, the dialog's positive button must open WithdrawDetails.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(WithdrawDetails.class.getName(), screenOf(shadowOf(first).getNextStartedActivity()));

        // A withdraw over the wallet.
        addBankDetails("123456789", "Home Bank");
        withdraw screen = open(withdraw.class);
        StandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        screen.amountInput.setText("900");
        screen.findViewById(R.id.submit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // 900 is over the balance of 700, so the server refuses, a toast shows and the screen
        // stays open.
        StandIn.waitFor(() -> "Insufficient balance".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!screen.isFinishing());
        assertEquals(700, wallet(mobile));

        // A transfer with a wrong password.
        TransferCoin transfer = open(TransferCoin.class);
        transfer.amountInput.setText("100");
        transfer.mobileInput.setText(receiver);
        transfer.passwordInput.setText("wrong");
        transfer.findViewById(R.id.submit).performClick();
        // A wrong password must move no coins either way.
        StandIn.waitFor(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(700, wallet(mobile));
        assertEquals(0, wallet(receiver));

        // An empty amount sends nothing.
        installUpiApp();
        deposit_money deposit = open(deposit_money.class);
        // Takes every for-result start made while the screen opened off the queue, so the null
        // check after the tap sees only what the tap started.
        while (shadowOf(deposit).getNextStartedActivityForResult() != null) {
            // The screens started so far are not the UPI app.
        }
        deposit.findViewById(R.id.pay_phonepe).performClick();
        // An empty amount sets the field's error and starts no UPI app.
        assertEquals("Enter amount", deposit.amountInput.getError().toString());
        assertNull(shadowOf(deposit).getNextStartedActivityForResult());
        // The transfer screen opened earlier is reused for the same empty-amount check.
        transfer.amountInput.setText("");
        transfer.findViewById(R.id.submit).performClick();
        assertEquals("Enter amount", transfer.amountInput.getError().toString());
        assertEquals(700, wallet(mobile));
    }
}

/*
 * Routes clicks from many screens through one listener: the constructor fixes a context and an
 * integer action code, and onClick switches on that code, casts the context to the screen class
 * that code belongs to and works directly on that screen's public fields. The branches open other
 * screens, show bet confirmation dialogs, check entered amounts against minimum and maximum values
 * read from shared preferences, switch a screen's session buttons to close, or send a chat message
 * as JSON. Each code must be paired with a context of the matching class, or the cast throws
 * ClassCastException when the click happens. Any code outside 0 to 22 falls to the default branch,
 * which expects a starline_timings context.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.util.UiHelper;

import com.apna555.R;
import com.evveza.androidmatkaa.AllinOne;
import com.evveza.androidmatkaa.ChatList;
import com.evveza.androidmatkaa.ChatScreen;
import com.evveza.androidmatkaa.CrossingJodi;
import com.evveza.androidmatkaa.DelhiGames;
import com.evveza.androidmatkaa.DelhiJodiMarkets;
import com.evveza.androidmatkaa.ForgotPassword;
import com.evveza.androidmatkaa.GameHistory;
import com.evveza.androidmatkaa.LockScreenReset;
import com.evveza.androidmatkaa.RedBracket;
import com.evveza.androidmatkaa.ResultHistory;
import com.evveza.androidmatkaa.Settings;
import com.evveza.androidmatkaa.SpDpTp;
import com.evveza.androidmatkaa.SpMotor;
import com.evveza.androidmatkaa.Wallet;
import com.evveza.androidmatkaa.WithdrawDetails;
import com.evveza.androidmatkaa.betting;
import com.evveza.androidmatkaa.chatSystem.ChatActivityChat;
import com.evveza.androidmatkaa.chatSystem.ChatNetwork;
import com.evveza.androidmatkaa.chatSystem.MessageSendCallback;
import com.evveza.androidmatkaa.digit_based_jodi;
import com.evveza.androidmatkaa.funds;
import com.evveza.androidmatkaa.jodi_betting;
import com.evveza.androidmatkaa.jodi_bulk;
import com.evveza.androidmatkaa.login;
import com.evveza.androidmatkaa.login2;
import com.evveza.androidmatkaa.my_bids;
import com.evveza.androidmatkaa.signup;
import com.evveza.androidmatkaa.single_bet;
import com.evveza.androidmatkaa.splash;
import com.evveza.androidmatkaa.starline_timings;
import com.evveza.androidmatkaa.withdraw;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/** Click listener shared by several screens; {@code action} selects what a click does. */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Set once at construction, so a given listener always takes the same branch of the switch.
     */
    public final int action;
    /**
     * Every branch casts this to one concrete screen class, so it must be the screen that the
     * action code was written for.
     */
    public final Context context;

    public ActionClickListener(Context context, int action) {
        this.action = action;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Context context = this.context;
        // Codes 0 to 22 have their own cases; every other value, negative ones included, runs the
        // default branch.
        switch (action) {
            case 0:
                // Nothing is validated here: the screen's title, total and parallel bid lists go
                // straight to its confirm helper, so the screen must have filled them before the
                // click.
                AllinOne allinOne = (AllinOne) context;
                allinOne.betConfirm.showBetConfirm(allinOne.title, allinOne.totalAmount, allinOne.bidNumbers, allinOne.bidAmounts, allinOne.bidSessions, allinOne.market);
                return;
            case 1:
                context.startActivity(new Intent(context, funds.class));
                // The current screen is closed only when it is my_bids, so back from funds skips
                // the bids list; any other caller stays on the back stack.
                if (context instanceof my_bids) {
                    ((Activity) context).finish();
                    return;
                }
                return;
            case 2:
                ChatList chatList = (ChatList) context;
                // The submit listener receives the dialog and the message field, so it can read
                // the text and close the dialog itself.
                AlertDialog.Builder builder = new AlertDialog.Builder(chatList);
                View inflate = LayoutInflater.from(chatList).inflate(R.layout.send_to_all, null);
                builder.setView(inflate);
                builder.setCancelable(true);
                AlertDialog create = builder.create();
                EditText editText = (EditText) inflate.findViewById(R.id.message);
                TextView textView = (TextView) inflate.findViewById(R.id.cancel);
                ((TextView) inflate.findViewById(R.id.submit)).setOnClickListener(new ChatSendClickListener(chatList, create, editText));
                textView.setOnClickListener(new DialogDismissListener(create, 1));
                // A transparent window background lets the inflated layout's own shape show
                // instead of the default dialog frame.
                create.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                create.show();
                return;
            case 3:
                ChatScreen chatScreen = (ChatScreen) context;
                // Delegating to onBackPressed means any back handling that ChatScreen overrides
                // also runs for this button.
                chatScreen.onBackPressed();
                return;
            case 4:
                CrossingJodi crossingJodi = (CrossingJodi) context;
                // The amount must be non-empty and at least the min_single_bet_amount preference,
                // read with DEFAULT_MIN_BET passed alongside; unlike case 15 no maximum is checked
                // here.
                if (!UiHelper.isEmpty(crossingJodi.amountInput) && UiHelper.readInt(crossingJodi.amountInput) >= androidx.activity.ActivityHelpers.readIntPreference(new StringBuilder(), AppConstants.DEFAULT_MIN_BET, "", crossingJodi.getSharedPreferences("cuevasoft", 0), "min_single_bet_amount")) {
                    // Each checked box adds its digit in ascending order, e.g. boxes 2 and 7
                    // checked give addDigit("2") then addDigit("7"); with no box checked nothing
                    // is added and no error is shown.
                    if (crossingJodi.digit0Box.isChecked()) {
                        crossingJodi.addDigit("0");
                    }
                    if (crossingJodi.digit1Box.isChecked()) {
                        crossingJodi.addDigit("1");
                    }
                    if (crossingJodi.digit2Box.isChecked()) {
                        crossingJodi.addDigit("2");
                    }
                    if (crossingJodi.digit3Box.isChecked()) {
                        crossingJodi.addDigit("3");
                    }
                    if (crossingJodi.digit4Box.isChecked()) {
                        crossingJodi.addDigit("4");
                    }
                    if (crossingJodi.digit5Box.isChecked()) {
                        crossingJodi.addDigit("5");
                    }
                    if (crossingJodi.digit6Box.isChecked()) {
                        crossingJodi.addDigit("6");
                    }
                    if (crossingJodi.digit7Box.isChecked()) {
                        crossingJodi.addDigit("7");
                    }
                    if (crossingJodi.digit8Box.isChecked()) {
                        crossingJodi.addDigit("8");
                    }
                    if (crossingJodi.digit9Box.isChecked()) {
                        crossingJodi.addDigit("9");
                        return;
                    }
                    return;
                }
                // Reached when the amount field is empty or below the minimum; no digit is added
                // in that case.
                BetErrorHelper.showAmountError(crossingJodi);
                return;
            case 5:
                DelhiGames delhiGames = (DelhiGames) context;
                ArrayList<String> numberList = delhiGames.numberList;
                // Clearing first means the list sent to jodi_bulk holds only what collectNumbers
                // gathers on this click, not numbers left from earlier clicks.
                numberList.clear();
                delhiGames.collectNumbers();
                // "open_av" and "is_delhi" travel as
                // the string "1", not as booleans.
                delhiGames.startActivity(new Intent(delhiGames, jodi_bulk.class).putExtra("market", delhiGames.market).putExtra("game", "jodi").putExtra("list", numberList).putExtra("is_delhi", "1").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("open_av", "1").putExtra("timing", delhiGames.timing));
                return;
            case 6:
                DelhiJodiMarkets delhiJodiMarkets = (DelhiJodiMarkets) context;
                // The history screen is opened with type "jackpot", which is the only extra it
                // receives.
                delhiJodiMarkets.startActivity(new Intent(delhiJodiMarkets, GameHistory.class).putExtra("type", "jackpot").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            case 7:
                // Puts the filter boxes back to their saved state and slides the filter panel out.
                GameHistory gameHistory = (GameHistory) context;
                // Restoring the checkboxes from the saved show flags drops any choices made in the
                // panel that were not applied.
                gameHistory.singleDigitCheck.setChecked(gameHistory.showSingleDigit);
                gameHistory.jodiCheck.setChecked(gameHistory.showJodi);
                gameHistory.singlePanaCheck.setChecked(gameHistory.showSinglePana);
                gameHistory.doublePanaCheck.setChecked(gameHistory.showDoublePana);
                gameHistory.triplePanaCheck.setChecked(gameHistory.showTriplePana);
                HistoryAdapter historyAdapter = gameHistory.historyAdapter;
                // The adapter is given the screen's savedFilters list itself and then redrawn with
                // it.
                historyAdapter.filters = gameHistory.savedFilters;
                historyAdapter.refresh();
                gameHistory.historyAdapter.refresh();
                Animation loadAnimation = AnimationUtils.loadAnimation(gameHistory, R.anim.slide_down_fade_out);
                // The panel itself is what animates, and the listener is given the screen so it
                // can act on it when the fade-out reports back.
                loadAnimation.setAnimationListener(new FilterPanelHideListener(gameHistory));
                gameHistory.bottomSheet.startAnimation(loadAnimation);
                return;
            case 8:
                LockScreenReset lockScreenReset = (LockScreenReset) context;
                // Every key in this preferences file is removed; apply writes to disk in the
                // background but the in-memory values are cleared at once, so the splash screen
                // already reads the cleared state.
                lockScreenReset.preferences.edit().clear().apply();
                Intent intent = new Intent(lockScreenReset.getApplicationContext(), splash.class);
                // With FLAG_ACTIVITY_CLEAR_TASK the splash screen starts a task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // NEW_TASK with CLEAR_TASK removes all activities of the task before splash
                // starts, so back cannot return to a screen that relied on the cleared data.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                lockScreenReset.startActivity(intent);
                lockScreenReset.finish();
                return;
            case 9:
                RedBracket redBracket = (RedBracket) context;
                // RedBracket passes an empty string where the other confirm calls pass a market.
                redBracket.betConfirm.showBetConfirm(redBracket.title, redBracket.totalAmount, redBracket.numbers, redBracket.amounts, redBracket.types, "");
                return;
            case 10:
                Settings settings = (Settings) context;
                // The contact address comes from AppConstants and is opened with ACTION_VIEW,
                // handing it to whatever app handles that URI; case 14 does the same from
                // WithdrawDetails.
                settings.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AppConstants.getContactUrl(settings.getApplicationContext()))));
                return;
            case 11:
                SpDpTp spDpTp = (SpDpTp) context;
                // Same confirm call as case 0, fed from this screen's own title, total, lists and
                // market.
                spDpTp.betConfirm.showBetConfirm(spDpTp.title, spDpTp.totalAmount, spDpTp.numbers, spDpTp.amounts, spDpTp.sessions, spDpTp.market);
                return;
            case 12:
                SpMotor spMotor = (SpMotor) context;
                // Session 1 goes with the close button: close is drawn in primary with white text,
                // open is greyed, and the submit button is recoloured to primary.
                spMotor.session = 1;
                spMotor.closeButton.setTextColor(spMotor.getResources().getColor(R.color.md_white_1000));
                spMotor.closeButton.setBackgroundColor(spMotor.getResources().getColor(R.color.primary));
                spMotor.openButton.setTextColor(spMotor.getResources().getColor(R.color.font));
                spMotor.openButton.setBackgroundColor(spMotor.getResources().getColor(R.color.gray));
                spMotor.submitButton.setBackgroundColor(spMotor.getResources().getColor(R.color.primary));
                return;
            case 13:
                Wallet wallet = (Wallet) context;
                // NEW_TASK is set on the intent, so withdraw can be started even from a context
                // that is not an activity.
                wallet.startActivity(new Intent(wallet, withdraw.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            case 14:
                WithdrawDetails withdrawDetails = (WithdrawDetails) context;
                withdrawDetails.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AppConstants.getContactUrl(withdrawDetails.getApplicationContext()))));
                return;
            case 15:
                betting betting = (betting) context;
                ArrayList<String> enteredAmounts = betting.enteredAmounts;
                // A null or empty amount list makes the click do nothing: no dialog and no error.
                if (enteredAmounts != null && !enteredAmounts.isEmpty()) {
                    int index = 0;
                    // The three output lists are rebuilt from scratch on each click so the confirm
                    // dialog shows only this pass.
                    betting.amounts.clear();
                    betting.numbers.clear();
                    betting.sessions.clear();
                    while (true) {
                        // The loop leaves this way only after every entry has passed, and only
                        // then is the confirm dialog shown.
                        if (index >= betting.enteredAmounts.size()) {
                            Log.e("click", "submit");
                            // The total shown is the screen's totalAmount field; it is not
                            // recomputed from the entries here.
                            betting.betConfirm.showBetConfirm(betting.title, betting.totalAmount, betting.numbers, betting.amounts, betting.sessions, betting.market);
                            break;
                        } else if (betting.enteredAmounts.get(index).equals("0") || Integer.parseInt(betting.enteredAmounts.get(index)) >= androidx.activity.ActivityHelpers.readIntPreference(new StringBuilder(), AppConstants.DEFAULT_MIN_BET, "", betting.getSharedPreferences("cuevasoft", 0), "min_single_bet_amount")) {
                            if (Integer.parseInt(betting.enteredAmounts.get(index)) <= androidx.activity.ActivityHelpers.readIntPreference(new StringBuilder(), AppConstants.DEFAULT_MAX_BET, "", betting.getSharedPreferences("cuevasoft", 0), "max_single_bet_amount")) {
                                if (!betting.enteredAmounts.get(index).equals("0")) {
                                    // digits and enteredAmounts are read at the same index, so
                                    // they must be the same length and in the same order.
                                    betting.numbers.add("" + (String) betting.digits.get(index));
                                    betting.amounts.add(betting.enteredAmounts.get(index));
                                    // Jodi bets carry an empty session; every other game type
                                    // takes the text currently selected in the session spinner.
                                    if (betting.gameType.equals("jodi")) {
                                        betting.sessions.add("");
                                    } else {
                                        betting.sessions.add(betting.sessionSpinner.getSelectedItem().toString());
                                    }
                                }
                                index++;
                                continue;
                            }
                        }
                        // Any out-of-range entry empties all three lists, so no partial list ever
                        // reaches the confirm dialog.
                        betting.amounts.clear();
                        betting.numbers.clear();
                        betting.sessions.clear();
                        BetErrorHelper.showAmountError(betting);
                        return;
                    }
                }
                return;
            case 16:
                ChatActivityChat chatActivityChat = (ChatActivityChat) context;
                // The text is trimmed, so a message of only spaces is ignored and nothing is sent.
                String message = chatActivityChat.messageInput.getText().toString().trim();
                if (!message.isEmpty()) {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("action", "send");
                        json.put("chat_id", chatActivityChat.chatId);
                        json.put("user_id", chatActivityChat.userId);
                        json.put("message", message);
                        // The request carries action "send" with the chat id, user id and message;
                        // MessageSendCallback gets the screen to deal with the reply, and the
                        // input is not cleared here.
                        ChatNetwork.sendRequest("chat.php", json, new MessageSendCallback(chatActivityChat));
                    } catch (Exception e) {
                        // A JSONException from put, or anything sendRequest throws on this thread,
                        // shows a short toast (duration 0 is LENGTH_SHORT) with the exception
                        // message.
                        Toast.makeText(chatActivityChat, "Error: " + e.getMessage(), 0).show();
                    }
                }
                return;
            case 17:
                digit_based_jodi digit_based_jodi = (digit_based_jodi) context;
                // Same confirm call as case 0, using this screen's types list in the session
                // position.
                digit_based_jodi.betConfirm.showBetConfirm(digit_based_jodi.title, digit_based_jodi.totalAmount, digit_based_jodi.numbers, digit_based_jodi.amounts, digit_based_jodi.types, digit_based_jodi.market);
                return;
            case 18:
                jodi_betting jodi_betting = (jodi_betting) context;
                // The overall total is checked against the single-bet min and max before any
                // entry; e.g. with min 10 and max 5000, a total of 6000 fails here even if every
                // entry is within range.
                if (jodi_betting.totalAmount < androidx.activity.ActivityHelpers.readIntPreference(new StringBuilder(), AppConstants.DEFAULT_MIN_BET, "", jodi_betting.getSharedPreferences("cuevasoft", 0), "min_single_bet_amount") || jodi_betting.totalAmount > androidx.activity.ActivityHelpers.readIntPreference(new StringBuilder(), AppConstants.DEFAULT_MAX_BET, "", jodi_betting.getSharedPreferences("cuevasoft", 0), "max_single_bet_amount")) {
                    BetErrorHelper.showAmountError(jodi_betting);
                    return;
                }
                // The balance is checked before any list is built; when it fails, an error dialog
                // is shown and the lists are left as they were.
                if (!AppConstants.hasBalance(jodi_betting, jodi_betting.totalAmount)) {
                    AlertDialog.Builder balanceBuilder = new AlertDialog.Builder(jodi_betting);
                    View balanceView = LayoutInflater.from(jodi_betting).inflate(R.layout.msg_dialog_error, null);
                    View balanceClose = (TextView) balanceView.findViewById(R.id.close);
                    TextView balanceMessage = (TextView) balanceView.findViewById(R.id.msg);
                    AlertDialog balanceDialog = androidx.activity.ActivityHelpers.buildDialog(balanceBuilder, balanceView, false);
                    balanceClose.setOnClickListener(new ActionDialogListener(balanceDialog, 9));
                    balanceDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    balanceDialog.show();
                    return;
                }
                // Same per-entry rule as case 15, run as a for loop: continue skips the clearing
                // block, and a failing entry empties the lists and stops.
                jodi_betting.amounts.clear();
                jodi_betting.numbers.clear();
                jodi_betting.sessions.clear();
                for (int index = 0; index < jodi_betting.enteredAmounts.size(); index++) {
                    if (jodi_betting.enteredAmounts.get(index).equals("0") || Integer.parseInt(jodi_betting.enteredAmounts.get(index)) >= androidx.activity.ActivityHelpers.readIntPreference(new StringBuilder(), AppConstants.DEFAULT_MIN_BET, "", jodi_betting.getSharedPreferences("cuevasoft", 0), "min_single_bet_amount")) {
                        if (Integer.parseInt(jodi_betting.enteredAmounts.get(index)) <= androidx.activity.ActivityHelpers.readIntPreference(new StringBuilder(), AppConstants.DEFAULT_MAX_BET, "", jodi_betting.getSharedPreferences("cuevasoft", 0), "max_single_bet_amount")) {
                            if (!jodi_betting.enteredAmounts.get(index).equals("0")) {
                                jodi_betting.numbers.add("" + (String) jodi_betting.digits.get(index));
                                jodi_betting.amounts.add(jodi_betting.enteredAmounts.get(index));
                                if (jodi_betting.gameType.equals("jodi")) {
                                    jodi_betting.sessions.add("");
                                } else {
                                    jodi_betting.sessions.add(jodi_betting.sessionSpinner.getSelectedItem().toString());
                                }
                            }
                            continue;
                        }
                    }
                    jodi_betting.amounts.clear();
                    jodi_betting.numbers.clear();
                    jodi_betting.sessions.clear();
                    BetErrorHelper.showAmountError(jodi_betting);
                    return;
                }
                // Reaching here means the lists hold only the non-zero entries that are within the
                // limits.
                BetErrorHelper betErrorHelper = new BetErrorHelper();
                String title = jodi_betting.title;
                int total = jodi_betting.totalAmount;
                String market = jodi_betting.market;
                if (AppConstants.hasBalance(jodi_betting, total)) {
                    AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(jodi_betting);
                    View confirmView = LayoutInflater.from(jodi_betting).inflate(R.layout.bet_confirm, null);
                    confirmBuilder.setView(confirmView);
                    confirmBuilder.setCancelable(true);
                    AlertDialog confirmDialog = confirmBuilder.create();
                    TextView titleText = (TextView) confirmView.findViewById(R.id.title);
                    RecyclerView recyclerView = (RecyclerView) confirmView.findViewById(R.id.recycler);
                    TextView totalBidText = (TextView) confirmView.findViewById(R.id.total_bid);
                    TextView totalAmountText = (TextView) confirmView.findViewById(R.id.total_amount);
                    View cancelButton = (TextView) confirmView.findViewById(R.id.cancel);
                    View submitButton = (TextView) confirmView.findViewById(R.id.submit);
                    TextView beforeText = (TextView) confirmView.findViewById(R.id.before_deduction);
                    TextView afterText = (TextView) confirmView.findViewById(R.id.after_deduction);
                    Date time = Calendar.getInstance().getTime();
                    // The title gets today's date in dd-MMM-yyyy, with the month abbreviation
                    // taken from the device's default locale.
                    titleText.setText(title + " - " + new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(time));
                    // The bid count is the number of non-zero entries; e.g. entries "0","20","30"
                    // give 2.
                    totalBidText.setText("" + jodi_betting.numbers.size());
                    totalAmountText.setText("" + total);
                    // The before and after deduction texts both come from AppConstants, the second
                    // one using this total.
                    beforeText.setText(AppConstants.getWalletText(jodi_betting));
                    afterText.setText(AppConstants.getBalanceAfter(jodi_betting, total));
                    BetConfirmAdapter confirmAdapter = new BetConfirmAdapter(jodi_betting.numbers, jodi_betting.amounts, jodi_betting.sessions);
                    recyclerView.setLayoutManager(new LinearLayoutManager(jodi_betting, LinearLayoutManager.VERTICAL, false));
                    recyclerView.setAdapter(confirmAdapter);
                    // Submit receives the screen's own list objects along with the market and
                    // title, so placing the bet works from what this dialog shows.
                    submitButton.setOnClickListener(new PlaceBetClickListener(betErrorHelper, confirmDialog, jodi_betting, jodi_betting.numbers, jodi_betting.amounts, jodi_betting.sessions, market, title));
                    cancelButton.setOnClickListener(new ActionDialogListener(confirmDialog, 0));
                    confirmDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    confirmDialog.show();
                    return;
                }
                // Reached only when the second balance check fails.
                AlertDialog.Builder errorBuilder = new AlertDialog.Builder(jodi_betting);
                View errorView = LayoutInflater.from(jodi_betting).inflate(R.layout.msg_dialog_error, null);
                View closeButton = (TextView) errorView.findViewById(R.id.close);
                TextView messageText = (TextView) errorView.findViewById(R.id.msg);
                AlertDialog show = androidx.activity.ActivityHelpers.buildDialog(errorBuilder, errorView, false);
                closeButton.setOnClickListener(new DialogDismissListener2(show, 0));
                show.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                show.show();
                return;
            case 19:
                jodi_bulk jodi_bulk = (jodi_bulk) context;
                // Session 1 marks close: the close button gets the round accent style and the open
                // button the round grey style.
                jodi_bulk.session = 1;
                jodi_bulk.closeButton.setTextColor(jodi_bulk.getResources().getColor(R.color.accent));
                jodi_bulk.closeButton.setBackground(jodi_bulk.getResources().getDrawable(R.drawable.login_button_round));
                jodi_bulk.openButton.setTextColor(jodi_bulk.getResources().getColor(R.color.md_white_1000));
                jodi_bulk.openButton.setBackground(jodi_bulk.getResources().getDrawable(R.drawable.button_gray_round));
                return;
            case 20:
                login login = (login) context;
                // Opens ForgotPassword with NEW_TASK; the login screen stays open behind it.
                login.startActivity(new Intent(login, ForgotPassword.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            case 21:
                login2 login2 = (login2) context;
                // Opens signup with NEW_TASK; login2 is not finished.
                login2.startActivity(new Intent(login2, signup.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            case 22:
                single_bet single_bet = (single_bet) context;
                // The number must be non-empty and appear in validNumbers; the error is shown on
                // the field itself, not in a dialog.
                if (single_bet.numberInput.getText().toString().isEmpty() || !single_bet.validNumbers.contains(single_bet.numberInput.getText().toString())) {
                    single_bet.numberInput.setError("Enter valid number");
                    return;
                } else if (UiHelper.isEmpty(single_bet.amountInput) || UiHelper.readInt(single_bet.amountInput) < androidx.activity.ActivityHelpers.readIntPreference(new StringBuilder(), AppConstants.DEFAULT_MIN_BET, "", single_bet.getSharedPreferences("cuevasoft", 0), "min_single_bet_amount")) {
                    BetErrorHelper.showAmountError(single_bet);
                    return;
                } else {
                    // The number, amount and session are appended at the same index, keeping the
                    // three lists parallel.
                    single_bet.numbers.add(single_bet.numberInput.getText().toString());
                    androidx.activity.ActivityHelpers.addTextToList(single_bet.amountInput, single_bet.amounts);
                    if (single_bet.gameType.equals("jodi")) {
                        single_bet.sessions.add("");
                    } else {
                        // Session 0 is stored as "OPEN" and every other value as "CLOSE".
                        single_bet.sessions.add(single_bet.session == 0 ? "OPEN" : "CLOSE");
                    }
                    // A new adapter is built on each add, so the whole bet list is redrawn from
                    // the three lists.
                    SingleBetAdapter groupJodiAdapter = new SingleBetAdapter(single_bet.numbers, single_bet.amounts, single_bet.sessions, single_bet);
                    UiHelper.useLinearLayout(1, single_bet.betList);
                    single_bet.betList.setAdapter(groupJodiAdapter);
                    TextView countText = single_bet.countText;
                    androidx.activity.ActivityHelpers.setCountText(single_bet.numbers, new StringBuilder(), "", countText);
                    // The total is recomputed from every stored amount rather than added to, e.g.
                    // amounts 10 and 20 plus a new 30 give 60.
                    single_bet.totalAmount = 0;
                    for (int index = 0; index < single_bet.amounts.size(); index++) {
                        single_bet.totalAmount += Integer.parseInt(single_bet.amounts.get(index));
                    }
                    TextView totalText = single_bet.totalText;
                    UiHelper.appendAndShow(new StringBuilder(), single_bet.totalAmount, "", totalText);
                    // Both inputs are cleared and focus returns to the number field, ready for the
                    // next bet.
                    single_bet.numberInput.setText("");
                    single_bet.amountInput.setText("");
                    single_bet.amountInput.clearFocus();
                    single_bet.numberInput.requestFocus();
                }
                // break has the same effect as return here because nothing follows the switch.
                break;
            default:
                // Every unlisted code lands here, so this cast fails unless the context is a
                // starline_timings screen.
                starline_timings starline_timings = (starline_timings) context;
                starline_timings.startActivity(new Intent(starline_timings, ResultHistory.class).putExtra("type", "starline").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
        }
    }
}

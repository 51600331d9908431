/*
 * Routes clicks from many screens of the app through one View.OnClickListener. Each instance holds
 * an integer kind, fixed at construction, and a target object. onClick casts the target to the
 * screen class that kind expects and works directly on that screen's public fields. The actions
 * start other activities with extras, close or go back, switch session tabs, check or change a
 * stored four-digit MPIN, and validate input before appending bets to parallel number, amount and
 * type lists. After appending, the branch rebuilds the bid list, count and total. The caller must
 * pair each kind with a target of the matching class, or the cast throws ClassCastException when
 * the view is clicked.
 */
package app.click;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ActivityHelpers;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.android.volley.RequestQueue;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;
import app.listeners.CallbackDispatcher;
import app.util.UrlBuilder;

import app.ui.BettingResponseListener;
import app.ui.AppConstants;
import app.ui.AppLock;
import app.ui.BetErrorHelper;
import app.ui.BidHistoryAdapter;
import app.ui.DialogActionListener;
import app.ui.LockScreenResetClickListener;
import app.ui.Login2ResponseListener;
import app.ui.LoginRequest;
import app.ui.ProgressDialogHelper;
import app.util.UiHelper;

import com.apna555.R;
import com.evveza.androidmatkaa.ChatList;
import com.evveza.androidmatkaa.ChatStart;
import com.evveza.androidmatkaa.CountdownHolder;
import com.evveza.androidmatkaa.CrossingJodi;
import com.evveza.androidmatkaa.DelhiGames;
import com.evveza.androidmatkaa.DelhiJodiMarkets;
import com.evveza.androidmatkaa.GameHistory;
import com.evveza.androidmatkaa.LockScreen;
import com.evveza.androidmatkaa.LockScreenReset;
import com.evveza.androidmatkaa.MainActivity;
import com.evveza.androidmatkaa.OddEven;
import com.evveza.androidmatkaa.RedBracket;
import com.evveza.androidmatkaa.ResultHistory;
import com.evveza.androidmatkaa.SpMotor;
import com.evveza.androidmatkaa.Videos;
import com.evveza.androidmatkaa.Wallet;
import com.evveza.androidmatkaa.chatSystem.ChatActivityChat;
import com.evveza.androidmatkaa.choice_pana_spdp;
import com.evveza.androidmatkaa.digit_based_jodi;
import com.evveza.androidmatkaa.fullsangam;
import com.evveza.androidmatkaa.games;
import com.evveza.androidmatkaa.group_jodi;
import com.evveza.androidmatkaa.jodi_bulk;
import com.evveza.androidmatkaa.login;
import com.evveza.androidmatkaa.login2;
import com.evveza.androidmatkaa.passbook;
import com.evveza.androidmatkaa.played;
import com.evveza.androidmatkaa.single_bet;
import com.evveza.androidmatkaa.starline_games;
import com.evveza.androidmatkaa.starline_timings;
import com.evveza.androidmatkaa.thankyou;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Shared click listener; {@code kind} selects the action and {@code target}
 * is the object the action works on.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Selects the switch branch in onClick. Kinds 2 to 25 each have their own branch, and any
     * other value, such as 0, 1 or 26, falls to the default thank-you branch.
     */
    public final int kind;
    /**
     * The object the chosen branch casts and acts on. Its runtime class must match what that
     * branch expects, and nothing checks this until a click happens.
     */
    public final Object target;

    /**
     * Stores both values without validation, so a mismatched kind and target only fails when the
     * view is clicked.
     */
    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The clicked view v is never read; everything the action needs comes from target.
     */
    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 2: { // back button
                // The back action reaches the activity through the listener object's activity
                // field rather than treating target as the activity.
                android.app.Activity a = ((BettingResponseListener) target).activity;
                a.onBackPressed();
                break;
            }
            case 3: { // open passbook
                Context c = (Context) target;
                c.startActivity(new Intent(c, passbook.class));
                break;
            }
            case 4: { // open chat start
                // The target must be a ChatList, but it is used only as a Context to start
                // ChatStart in a new task.
                Context c = (ChatList) target;
                c.startActivity(new Intent(c, ChatStart.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            }
            case 5: { // submit crossing jodi bets
                CrossingJodi c = (CrossingJodi) target;
                // The market value is passed as both the first and the last argument, together
                // with the screen's total and its three parallel bet lists.
                c.betConfirm.showBetConfirm(c.market, c.totalAmount, c.numberList, c.amountList, c.typeList, c.market);
                break;
            }
            case 6: { // open jodi game
                DelhiGames c = (DelhiGames) target;
                ArrayList<String> numberList = c.numberList;
                // The shared list is emptied before collectNumbers refills it, so the list sent in
                // the intent holds only the numbers gathered on this click.
                numberList.clear();
                c.collectNumbers();
                // The started screen receives market, game set to "jodi", the number list,
                // is_delhi and open_av both set to "1", and the screen's timing.
                c.startActivity(new Intent(c, digit_based_jodi.class).putExtra("market", c.market).putExtra("game", "jodi").putExtra("list", numberList).putExtra("is_delhi", "1").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("open_av", "1").putExtra("timing", c.timing));
                break;
            }
            case 7: { // open jackpot result history
                Context c = (DelhiJodiMarkets) target;
                // The type extra "jackpot" goes to the result history screen.
                c.startActivity(new Intent(c, ResultHistory.class).putExtra("type", "jackpot").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            }
            case 8: { // submit MPIN on the lock screen
                android.app.Activity a = (android.app.Activity) target;
                String mpinEntered = ((LockScreen) a).pinInput.getText().toString();
                LockScreen s = (LockScreen) a;
                // Only an entry of exactly four characters is acted on. Any other length does
                // nothing, with no message, and the lock screen stays open.
                if (mpinEntered.length() == 4) {
                    // An empty stored value, which is also what getString returns when the key is
                    // missing, means no MPIN has been set yet.
                    if (s.preferences.getString("mpin", "").equals("")) {
                        // No MPIN stored yet: the entered one becomes the MPIN
                        AppLock.setLocked(Boolean.FALSE);
                        UiHelper.storeFlag(s.preferences, "mpin", mpinEntered);
                        // Records that the user has already been asked for a PIN.
                        s.preferences.edit().putString("is_pin_asked", "true").apply();
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("result", "lock_passed");
                        // Returns RESULT_OK with result "lock_passed" to the caller; the screen
                        // closes at the shared finish call below.
                        s.setResult(Activity.RESULT_OK, resultIntent);
                    } else if (s.preferences.getString("mpin", "").equals(mpinEntered)) {
                        // A non-empty launchSource means the lock screen was opened in a way that
                        // should lead to MainActivity rather than hand a result back.
                        if (!s.launchSource.equals("")) {
                            AppLock.setLocked(Boolean.FALSE);
                            Intent intent = new Intent(s.getApplicationContext(), MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            s.startActivity(intent);
                        } else {
                            AppLock.setLocked(Boolean.FALSE);
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("result", "lock_passed");
                            s.setResult(Activity.RESULT_OK, resultIntent);
                        }
                    } else {
                        // A wrong MPIN shows an error dialog and clears the field. It then returns
                        // before finish, so the user stays on the lock screen and can try again.
                        AlertDialog.Builder builder = new AlertDialog.Builder(s);
                        View dialogView = LayoutInflater.from(s).inflate(R.layout.msg_dialog_error, null);
                        View closeButton = dialogView.findViewById(R.id.close);
                        AlertDialog dialog = UiHelper.buildDialog((TextView) dialogView.findViewById(R.id.msg), "MPin does not match !!", builder, dialogView, false);
                        closeButton.setOnClickListener(new DialogActionListener(dialog, 1));
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.show();
                        s.pinInput.setText("");
                        return;
                    }
                    // Reached by the first-time path and both matching paths, never after a
                    // mismatch.
                    s.finish();
                }
                break;
            }
            case 9: { // submit MPIN reset
                LockScreenReset reset = (LockScreenReset) target;
                String currentPin = reset.currentPinInput.getText().toString();
                // All three fields are checked together. For example, current "1234", new "5678"
                // and confirm "5679" fail because new and confirm differ, and only the toast is
                // shown.
                if (currentPin.length() != 4 || reset.newPinInput.getText().toString().length() != 4 || !reset.newPinInput.getText().toString().equals(reset.confirmPinInput.getText().toString())) {
                    Toast.makeText(reset, "Please Enter The Currect Value", Toast.LENGTH_SHORT).show();
                } else if (reset.preferences.getString("mpin", "").equals(currentPin)) {
                    AppLock.setLocked(Boolean.FALSE);
                    // The new MPIN is written with apply, which commits to disk asynchronously.
                    reset.preferences.edit().putString("mpin", reset.newPinInput.getText().toString()).apply();
                    UiHelper.storeFlag(reset.preferences, "is_pin_asked", "true");
                    reset.newPinInput.setText("");
                    reset.currentPinInput.setText("");
                    AlertDialog.Builder builder = new AlertDialog.Builder(reset);
                    View dialogView = LayoutInflater.from(reset).inflate(R.layout.msg_dialog_success, null);
                    View closeButton = dialogView.findViewById(R.id.close);
                    AlertDialog dialog = UiHelper.buildDialog((TextView) dialogView.findViewById(R.id.msg), "MPIN Updated successfully", builder, dialogView, false);
                    closeButton.setOnClickListener(new DialogActionListener(dialog, 2));
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.show();
                    // The close button keeps this listener, which replaces the
                    // DialogActionListener set a few lines above.
                    closeButton.setOnClickListener(new LockScreenResetClickListener(reset));
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(reset);
                    View dialogView = LayoutInflater.from(reset).inflate(R.layout.msg_dialog_error, null);
                    View closeButton = dialogView.findViewById(R.id.close);
                    AlertDialog dialog = UiHelper.buildDialog((TextView) dialogView.findViewById(R.id.msg), "Wrong pin entered", builder, dialogView, false);
                    closeButton.setOnClickListener(new DialogActionListener(dialog, 2));
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.show();
                    // Only the current-PIN field is cleared; the new and confirm fields keep their
                    // text.
                    reset.currentPinInput.setText("");
                }
                break;
            }
            case 10: { // select odd tab
                // Sets sessionType to 0 and highlights the odd tab with the accent colour and
                // round button background, while the even tab turns white on gray. Existing bets
                // are left untouched.
                android.app.Activity a = (android.app.Activity) target;
                ((OddEven) a).sessionType = 0;
                ((OddEven) a).evenTab.setTextColor(((OddEven) a).getResources().getColor(R.color.md_white_1000));
                ((OddEven) a).evenTab.setBackground(((OddEven) a).getResources().getDrawable(R.drawable.button_gray_round));
                ((OddEven) a).oddTab.setTextColor(((OddEven) a).getResources().getColor(R.color.accent));
                ((OddEven) a).oddTab.setBackground(((OddEven) a).getResources().getDrawable(R.drawable.login_button_round));
                break;
            }
            case 11: { // notify the holder's listener, if any
                CountdownHolder holder = (CountdownHolder) target;
                CountdownHolder.CountdownListener listener = holder.listener;
                // A holder without a listener ignores the click silently.
                if (listener != null) listener.onAction();
                break;
            }
            case 12: { // close red bracket screen
                android.app.Activity a = (RedBracket) target;
                a.finish();
                break;
            }
            case 13: { // add SP motor bets
                SpMotor spMotor = (SpMotor) target;
                // Rejects an empty amount, or one below a minimum read through ActivityHelpers
                // from the "cuevasoft" preference key min_single_bet_amount with
                // AppConstants.DEFAULT_MIN_BET supplied as well. The error helper runs and nothing
                // is added.
                if (UiHelper.isEmpty(spMotor.amountInput) || UiHelper.readInt(spMotor.amountInput) < ActivityHelpers.readIntPreference(new StringBuilder(), AppConstants.DEFAULT_MIN_BET, "", spMotor.getSharedPreferences("cuevasoft", 0), "min_single_bet_amount")) {
                    BetErrorHelper.showAmountError(spMotor);
                    return;
                }
                int j, k, i;
                String digits = spMotor.digitsInput.getText().toString();
                // Reduce the entered digits to their distinct characters
                Map<Character, Integer> digitCounts = new HashMap<>();
                for (char c : digits.toCharArray()) {
                    if (digitCounts.containsKey(c)) {
                        digitCounts.put(c, digitCounts.get(c) + 1);
                    } else {
                        digitCounts.put(c, 1);
                    }
                }
                StringBuilder unique = new StringBuilder();
                for (Map.Entry<Character, Integer> c : digitCounts.entrySet()) {
                    unique.append(c.getKey().toString());
                }
                // The deduplicated digits are kept on the screen and written back into the input
                // field further down.
                spMotor.uniqueDigits = unique.toString();
                // Every three-digit combination that is a valid pana becomes a bet
                for (i = 0; i < spMotor.uniqueDigits.length(); i++) {
                    for (j = 0; j < spMotor.uniqueDigits.length(); j++) {
                        for (k = 0; k < spMotor.uniqueDigits.length(); k++) {
                            String pana = spMotor.uniqueDigits.charAt(i) + "" + spMotor.uniqueDigits.charAt(j) + "" + spMotor.uniqueDigits.charAt(k);
                            Log.e("nd", pana);
                            // The lists are never cleared here, so pressing add again with the
                            // same digits appends the same panas a second time.
                            if (spMotor.validPanas.contains(pana)) {
                                spMotor.amounts.add(spMotor.amountInput.getText().toString());
                                spMotor.numbers.add(pana);
                                // Session 0 tags each bet OPEN and any other session tags it
                                // CLOSE.
                                spMotor.types.add(spMotor.session == 0 ? "OPEN" : "CLOSE");
                            }
                        }
                    }
                }
                // A new adapter is built over the whole lists on every click instead of notifying
                // the old one.
                BidHistoryAdapter adapter = new BidHistoryAdapter(spMotor.numbers, spMotor.amounts, spMotor.types, spMotor);
                UiHelper.useLinearLayout(1, spMotor.bidList);
                spMotor.bidList.setAdapter(adapter);
                spMotor.digitsInput.setText(spMotor.uniqueDigits);
                ActivityHelpers.setCountText(spMotor.numbers, new StringBuilder(), "", spMotor.countView);
                // The total is recomputed from scratch by parsing every stored amount string. For
                // example, amounts "10", "10" and "20" give 40. A non-numeric string would make
                // parseInt throw NumberFormatException.
                spMotor.totalAmount = 0;
                for (i = 0; i < spMotor.amounts.size(); i++) {
                    spMotor.totalAmount = Integer.parseInt(spMotor.amounts.get(i)) + spMotor.totalAmount;
                }
                UiHelper.appendAndShow(new StringBuilder(), spMotor.totalAmount, "", spMotor.totalView);
                break;
            }
            case 14: { // close video screen
                android.app.Activity a = (Videos) target;
                a.finish();
                break;
            }
            case 15: { // open bet history
                Context c = (Wallet) target;
                c.startActivity(new Intent(c, played.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            }
            case 16: { // pick an image from the gallery
                ChatActivityChat a = (ChatActivityChat) target;
                int sdk = Build.VERSION.SDK_INT;
                boolean granted;
                // Below API 33 the required permissions depend on the version:
                // READ_EXTERNAL_STORAGE alone from API 29, and read plus write external storage
                // below that. Every one must be granted.
                if (sdk < 33) {
                    if (sdk >= 33) {
                        a.permissions = new String[]{"android.permission.READ_MEDIA_IMAGES",
                                "android.permission.READ_MEDIA_VIDEO",
                                "android.permission.READ_MEDIA_AUDIO"};
                    } else if (sdk >= 29) {
                        a.permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
                    } else {
                        a.permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE"};
                    }
                    granted = true;
                    for (String permission : a.permissions) {
                        if (ContextCompat.checkSelfPermission(a, permission) != PackageManager.PERMISSION_GRANTED) {
                            granted = false;
                            break;
                        }
                    }
                } else {
                    // On API 33 and above, only READ_MEDIA_IMAGES is checked.
                    granted = ContextCompat.checkSelfPermission(a, "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED;
                }
                if (granted) {
                    Intent galleryIntent = new Intent();
                    galleryIntent.setType("image/*");
                    galleryIntent.setAction("android.intent.action.GET_CONTENT");
                    a.startActivityForResult(Intent.createChooser(galleryIntent, "Select Image"), 1);
                } else {
                    // Without permission, the static ChatActivityChat.PERMISSIONS array is
                    // requested with request code 2, not the per-instance array chosen above.
                    ActivityCompat.requestPermissions(a, ChatActivityChat.PERMISSIONS, 2);
                }
                break;
            }
            case 17: { // select first tab
                choice_pana_spdp choicePana = (choice_pana_spdp) target;
                // Selecting the first tab sets sessionType to 0, gives that tab the accent style
                // and turns the second tab white on gray.
                choicePana.sessionType = 0;
                choicePana.firstTab.setTextColor(choicePana.getResources().getColor(R.color.accent));
                choicePana.firstTab.setBackground(choicePana.getResources().getDrawable(R.drawable.login_button_round));
                choicePana.secondTab.setTextColor(choicePana.getResources().getColor(R.color.md_white_1000));
                choicePana.secondTab.setBackground(choicePana.getResources().getDrawable(R.drawable.button_gray_round));
                // Unless sessionFlag is "1", switching to this tab discards every pending bid. The
                // three lists are cleared, and the list, count and total are redrawn, so the
                // summing loop runs zero times and the total shows 0.
                if (!choicePana.sessionFlag.equals("1")) {
                    choicePana.bidNumbers.clear();
                    choicePana.bidAmounts.clear();
                    choicePana.bidSessions.clear();
                    RecyclerView.Adapter<BidHistoryAdapter.BidViewHolder> bidHistoryAdapter = new BidHistoryAdapter(choicePana.bidNumbers, choicePana.bidAmounts, choicePana.bidSessions, choicePana);
                    UiHelper.useLinearLayout(1, choicePana.bidList);
                    choicePana.bidList.setAdapter(bidHistoryAdapter);
                    bidHistoryAdapter.notifyDataSetChanged();
                    ActivityHelpers.setCountText(choicePana.bidNumbers, new StringBuilder(), "", choicePana.countText);
                    choicePana.totalAmount = 0;
                    for (int i = 0; i < choicePana.bidAmounts.size(); i++) {
                        choicePana.totalAmount = Integer.parseInt(choicePana.bidAmounts.get(i)) + choicePana.totalAmount;
                    }
                    UiHelper.appendAndShow(new StringBuilder(), choicePana.totalAmount, "", choicePana.totalText);
                }
                break;
            }
            case 18: { // add a full sangam bet
                fullsangam c = (fullsangam) target;
                String message = "Enter valid number";
                // Both numbers must avoid the text "Line" and appear in validNumbers. Otherwise
                // the toast below shows "Please select A valid number".
                if (!c.firstInput.getText().toString().contains("Line") && !c.secondInput.getText().toString().contains("Line") && c.validNumbers.contains(c.secondInput.getText().toString()) && c.validNumbers.contains(c.firstInput.getText().toString())) {
                    // An empty amount marks the amount field with an error and leaves without a
                    // toast.
                    if (UiHelper.isEmpty(c.amountInput)) {
                        c.amountInput.setError("Enter valid amount");
                        break;
                    }
                    if (!c.firstInput.getText().toString().isEmpty() && !c.firstInput.getText().toString().isEmpty()) {
                        if (c.validNumbers.contains(c.firstInput.getText().toString()) && c.validNumbers.contains(c.secondInput.getText().toString())) {
                            // A sangam bet is stored as one string, first number, " - ", second
                            // number, with an empty type.
                            c.numbers.add(c.firstInput.getText().toString() + " - " + c.secondInput.getText().toString());
                            ActivityHelpers.addTextToList(c.amountInput, c.amounts);
                            c.types.add("");
                            BidHistoryAdapter bidHistoryAdapter = new BidHistoryAdapter(c.numbers, c.amounts, c.types, c);
                            UiHelper.useLinearLayout(1, c.betList);
                            c.betList.setAdapter(bidHistoryAdapter);
                            ActivityHelpers.setCountText(c.numbers, new StringBuilder(), "", c.countView);
                            c.totalAmount = 0;
                            for (int i = 0; i < c.amounts.size(); i++) {
                                c.totalAmount = Integer.parseInt(c.amounts.get(i)) + c.totalAmount;
                            }
                            UiHelper.appendAndShow(new StringBuilder(), c.totalAmount, "", c.totalView);
                            c.amountInput.setText("");
                            c.firstInput.setText("");
                            c.secondInput.setText("");
                            c.amountInput.clearFocus();
                            c.firstInput.requestFocus();
                        }
                        // Leaving here skips the toast, which is shown only when the number checks
                        // fail.
                        break;
                    }
                } else {
                    message = "Please select A valid number";
                }
                Toast.makeText(c, message, Toast.LENGTH_SHORT).show();
                break;
            }
            case 19: { // select second tab
                // Switches to the second tab by setting session to 1 and swapping tab styles.
                // Unlike the first-tab branch of the pana screen, it keeps the existing bets and
                // only refreshes their count and total.
                android.app.Activity a = (android.app.Activity) target;
                ((group_jodi) a).session = 1;
                ((group_jodi) a).secondTab.setTextColor(((group_jodi) a).getResources().getColor(R.color.accent));
                ((group_jodi) a).secondTab.setBackground(((group_jodi) a).getResources().getDrawable(R.drawable.login_button_round));
                ((group_jodi) a).firstTab.setTextColor(((group_jodi) a).getResources().getColor(R.color.md_white_1000));
                ((group_jodi) a).firstTab.setBackground(((group_jodi) a).getResources().getDrawable(R.drawable.button_gray_round));
                ActivityHelpers.setCountText(((group_jodi) a).numbers, new StringBuilder(), "", ((group_jodi) a).countView);
                ((group_jodi) a).totalAmount = 0;
                for (int i = 0; i < ((group_jodi) a).amounts.size(); i++) {
                    ((group_jodi) a).totalAmount = Integer.parseInt(((group_jodi) a).amounts.get(i)) + ((group_jodi) a).totalAmount;
                }
                UiHelper.appendAndShow(new StringBuilder(), ((group_jodi) a).totalAmount, "", ((group_jodi) a).totalView);
                break;
            }
            case 20: { // add a jodi bulk bet
                jodi_bulk jodiBulk = (jodi_bulk) target;
                // The number is checked first, and only a valid number moves on to the amount
                // check, so at most one error shows per click.
                if (UiHelper.isEmpty(jodiBulk.numberInput) || !jodiBulk.validNumbers.contains(jodiBulk.numberInput.getText().toString())) {
                    jodiBulk.numberInput.setError("Enter valid number");
                } else if (UiHelper.isEmpty(jodiBulk.amountInput) || UiHelper.readInt(jodiBulk.amountInput) < ActivityHelpers.readIntPreference(new StringBuilder(), AppConstants.DEFAULT_MIN_BET, "", jodiBulk.getSharedPreferences("cuevasoft", 0), "min_single_bet_amount")) {
                    BetErrorHelper.showAmountError(jodiBulk);
                } else {
                    ActivityHelpers.addTextToList(jodiBulk.numberInput, jodiBulk.numbers);
                    ActivityHelpers.addTextToList(jodiBulk.amountInput, jodiBulk.amounts);
                    // Bets in the "jodi" game get an empty type; any other game is tagged OPEN or
                    // CLOSE from the session.
                    if (jodiBulk.game.equals("jodi")) {
                        jodiBulk.types.add("");
                    } else {
                        jodiBulk.types.add(jodiBulk.session == 0 ? "OPEN" : "CLOSE");
                    }
                    BidHistoryAdapter adapter = new BidHistoryAdapter(jodiBulk.numbers, jodiBulk.amounts, jodiBulk.types, jodiBulk);
                    UiHelper.useLinearLayout(1, jodiBulk.betList);
                    jodiBulk.betList.setAdapter(adapter);
                    ActivityHelpers.setCountText(jodiBulk.numbers, new StringBuilder(), "", jodiBulk.countView);
                    jodiBulk.totalAmount = 0;
                    for (int i = 0; i < jodiBulk.amounts.size(); i++) {
                        jodiBulk.totalAmount = Integer.parseInt(jodiBulk.amounts.get(i)) + jodiBulk.totalAmount;
                    }
                    UiHelper.appendAndShow(new StringBuilder(), jodiBulk.totalAmount, "", jodiBulk.totalView);
                    // Both inputs are cleared only after a bet is added, so rejected input stays
                    // in place to be corrected.
                    jodiBulk.numberInput.setText("");
                    jodiBulk.amountInput.setText("");
                }
                break;
            }
            case 21: { // login
                login a = (login) target;
                // All login work is delegated to the activity's own attemptLogin.
                a.attemptLogin();
                break;
            }
            case 22: { // submit login form
                login2 a = (login2) target;
                // Mobile number is checked before password, and only the first missing field gets
                // an error.
                if (UiHelper.isEmpty(a.mobileInput)) {
                    a.mobileInput.setError("Enter mobile number");
                } else if (UiHelper.isEmpty(a.passwordInput)) {
                    a.passwordInput.setError("Enter password");
                } else {
                    (a.progressDialog = new ProgressDialogHelper(a)).show();
                    // A fresh Volley queue is created on every submit.
                    RequestQueue queue = Volley.newRequestQueue(a.getApplicationContext());
                    // Posts to AppConstants.BASE_URL followed by "login". Responses go to
                    // Login2ResponseListener, and errors go to a CallbackDispatcher of kind 26
                    // bound to the same activity.
                    Request<?> request = new LoginRequest(a, UrlBuilder.append(new StringBuilder(), AppConstants.BASE_URL, "login"), new Login2ResponseListener(a), new CallbackDispatcher(26, a));
                    // Volley retry policy with an initial timeout of 0 ms, one retry and a backoff
                    // multiplier of 1.
                    request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
                    queue.add(request);
                }
                break;
            }
            case 23: { // submit single bets
                single_bet c = (single_bet) target;
                // Same confirmation call as the crossing jodi branch, with the market passed twice
                // and the sessions list as the types.
                c.betConfirm.showBetConfirm(c.market, c.totalAmount, c.numbers, c.amounts, c.sessions, c.market);
                break;
            }
            case 24: { // open double patti game
                starline_games starlineGames = (starline_games) target;
                // prepareGameLaunch runs first so the number list and timing are ready before they
                // are copied into the intent.
                starlineGames.prepareGameLaunch();
                // Opens the SpMotor screen with game set to "doublepatti" along with market,
                // number list and timing.
                starlineGames.startActivity(new Intent(starlineGames, SpMotor.class).putExtra("market", starlineGames.market).putExtra("list", starlineGames.numberList).putExtra("game", "doublepatti").putExtra("timing", starlineGames.timing).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            }
            case 25: { // open starline game history
                Context c = (starline_timings) target;
                // The type extra "starline" goes to the game history screen.
                c.startActivity(new Intent(c, GameHistory.class).putExtra("type", "starline").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            }
            default: { // leave the thank-you screen
                thankyou c = (thankyou) target;
                Intent i;
                // An empty market sends the user to MainActivity. Otherwise the games screen opens
                // again for that market, with its is_open and is_close values passed back.
                if (c.market.equals("")) {
                    i = new Intent(c, MainActivity.class);
                } else {
                    i = new Intent(c, games.class);
                    i.putExtra("is_open", c.isOpen);
                    i.putExtra("is_close", c.isClose);
                    i.putExtra("market", c.market);
                }
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                c.startActivity(i);
                // Finishing the thank-you screen after starting the next one keeps it off the back
                // stack.
                c.finish();
                break;
            }
        }
    }
}

/*
 * Routes clicks from many screens through one listener: the action fixed at construction picks a
 * branch in onClick, and that branch reads and changes the target screen's public fields directly.
 * Most branches take one of a few shapes. Some close or finish a screen. Some start another
 * activity with extras. Some restyle a pair of tabs and set a session field. Some validate inputs,
 * show a progress dialog and queue a Volley request. The rest append bets to the target's parallel
 * numbers, amounts and types lists, rebuild the bet list and recompute its total. The listener
 * keeps no state beyond its two final fields, so every effect lands on the target.
 */
package app.click;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ActivityHelpers;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.CallbackDispatcher;
import app.listeners.ResultListener;

import app.ui.AppConstants;
import app.ui.BetErrorHelper;
import app.ui.BidHistoryAdapter;
import app.ui.PasswordLoginErrorListener;
import app.ui.ForgotOtpVerifyRequest;
import app.ui.LoginMobileRequest;
import app.ui.MobileCheckErrorListener;
import app.ui.OtpSignupErrorListener;
import app.ui.OtpSignupRequest;
import app.ui.OtpVerificationResponseListener;
import app.ui.PasswordLoginRequest;
import app.ui.PasswordLoginResponseListener;
import app.ui.ProgressDialogHelper;
import app.util.UiHelper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import app.util.UrlBuilder;

import com.apna555.R;
import com.evveza.androidmatkaa.BetConfirmView;
import com.evveza.androidmatkaa.BottomBar;
import com.evveza.androidmatkaa.ChatList;
import com.evveza.androidmatkaa.CountdownHolder;
import com.evveza.androidmatkaa.DelhiGames;
import com.evveza.androidmatkaa.GameSelection;
import com.evveza.androidmatkaa.LoginOtpListener;
import com.evveza.androidmatkaa.MainActivity;
import com.evveza.androidmatkaa.MarketCloseView;
import com.evveza.androidmatkaa.OTPVerification;
import com.evveza.androidmatkaa.RedBracket;
import com.evveza.androidmatkaa.ReoverAccount;
import com.evveza.androidmatkaa.Settings;
import com.evveza.androidmatkaa.SpMotor;
import com.evveza.androidmatkaa.WithdrawDetails;
import com.evveza.androidmatkaa.chatSystem.ChatActivityChat;
import com.evveza.androidmatkaa.chatSystem.FullScreenImageActivity;
import com.evveza.androidmatkaa.choice_pana_spdp;
import com.evveza.androidmatkaa.digit_based_jodi;
import com.evveza.androidmatkaa.earn;
import com.evveza.androidmatkaa.fullsangam;
import com.evveza.androidmatkaa.funds;
import com.evveza.androidmatkaa.group_jodi;
import com.evveza.androidmatkaa.halfsangam;
import com.evveza.androidmatkaa.jodi_bulk;
import com.evveza.androidmatkaa.login;
import com.evveza.androidmatkaa.main_bulk;
import com.evveza.androidmatkaa.passbook;
import com.evveza.androidmatkaa.starline_games;

import java.util.ArrayList;
import java.util.HashMap;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

/**
 * One click listener shared by many screens; action picks the branch and target is cast to the
 * type that branch expects, so a mismatched pair throws ClassCastException on click. Any value
 * outside 3..27 falls to the default branch and is treated as a starline_games target.
 */
public final class SwitchClickListener implements View.OnClickListener {
    /**
     * Chooses the branch onClick runs; it is final, so a given listener instance always runs the
     * same branch on every click.
     */
    public final int action;
    /**
     * The object the branch acts on, cast inside onClick; the branches write its public fields, so
     * changes show on the live screen rather than on a copy.
     */
    public final Object target;

    /**
     * Stores both values without checking them; a target of the wrong type for the action fails
     * only when the view is clicked.
     */
    public SwitchClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Every case ends with its own return, so no branch falls through into the next one.
        switch (action) {
            case 3: {
                BetConfirmView betConfirmView = (BetConfirmView) target;
                int classInit = BetConfirmView.clinitTrigger;
                betConfirmView.close();
                return;
            }
            case 4: {
                Context context = (Context) target;
                int classInit = BottomBar.clinitTrigger;
                // Only starts MainActivity; the context is not finished here, so whatever screen
                // it belongs to stays behind it.
                context.startActivity(new Intent(context, MainActivity.class));
                return;
            }
            case 5: {
                ChatList chatList = (ChatList) target;
                // optionsShown decides whether both options fade out and hide or fade in and show.
                if (chatList.optionsShown) {
                    chatList.firstOption.startAnimation(AnimationUtils.loadAnimation(chatList, R.anim.fade_out));
                    chatList.secondOption.startAnimation(AnimationUtils.loadAnimation(chatList, R.anim.fade_out));
                    chatList.firstOption.setVisibility(View.GONE);
                    chatList.secondOption.setVisibility(View.GONE);
                } else {
                    chatList.firstOption.startAnimation(AnimationUtils.loadAnimation(chatList, R.anim.fade_in));
                    chatList.secondOption.startAnimation(AnimationUtils.loadAnimation(chatList, R.anim.fade_in));
                    chatList.firstOption.setVisibility(View.VISIBLE);
                    chatList.secondOption.setVisibility(View.VISIBLE);
                }
                // XOR with true flips the flag so the next click takes the other branch; the flip
                // must come after the views change, because the if above reads the old value.
                chatList.optionsShown = chatList.optionsShown ^ true;
                return;
            }
            case 6: {
                DelhiGames delhiGames = (DelhiGames) target;
                ArrayList<String> numberList = delhiGames.numberList;
                // The list is cleared before collectNumbers so entries from an earlier click do
                // not carry over; the same list object is then sent as the "list" extra.
                numberList.clear();
                delhiGames.collectNumbers();
                // setFlags replaces any flags set
                // earlier; putExtra after it does not affect them.
                delhiGames.startActivity(new Intent(delhiGames, group_jodi.class).putExtra("market", delhiGames.market).putExtra("game", "jodi").putExtra("list", numberList).putExtra("is_delhi", "1").setFlags(0x10000000).putExtra("open_av", "1").putExtra("timing", delhiGames.timing));
                return;
            }
            case 7: {
                GameSelection gameSelection = (GameSelection) target;
                int classInit = GameSelection.clinitTrigger;
                gameSelection.finish();
                return;
            }
            case 8: {
                MarketCloseView marketCloseView = (MarketCloseView) target;
                int classInit = MarketCloseView.clinitTrigger;
                marketCloseView.close();
                return;
            }
            case 9: {
                OTPVerification verification = (OTPVerification) target;
                int classInit = OTPVerification.clinitTrigger;
                // Only an OTP of exactly four characters passes, so the isEmpty test adds nothing
                // beyond the length check; "123" or "12345" both show the toast instead.
                if (!verification.getOtp().isEmpty() && verification.getOtp().length() == 4) {
                    // The dialog is kept in the activity's field and shown before the request is
                    // queued; this branch never dismisses it, so the listeners given the activity
                    // must do so.
                    verification.progressDialog = new ProgressDialogHelper(verification);
                    verification.progressDialog.show();
                    // A new RequestQueue is built on every click rather than reused across clicks.
                    RequestQueue requestQueue = Volley.newRequestQueue(verification.getApplicationContext());
                    Request request = new OtpSignupRequest(verification, UrlBuilder.append(new StringBuilder(), AppConstants.BASE_URL, "verifyOTP"), new OtpVerificationResponseListener(verification), new OtpSignupErrorListener(verification));
                    // DefaultRetryPolicy takes the initial timeout in milliseconds, the maximum
                    // retries and the backoff multiplier, here 0, 1 and 1f.
                    request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
                    requestQueue.add(request);
                    return;
                }
                Toast.makeText(verification, "Enter OTP", 0).show();
                return;
            }
            case 10: {
                CountdownHolder otpSheet = (CountdownHolder) target;
                int classInit = CountdownHolder.clinitTrigger;
                // Each box is trimmed before joining, so a box holding only spaces counts as
                // empty; for example "1", "2", " ", "4" join to "124", length 3, and the toast
                // shows.
                String otp = otpSheet.otpDigit1.getText().toString().trim() + otpSheet.otpDigit2.getText().toString().trim() + otpSheet.otpDigit3.getText().toString().trim() + otpSheet.otpDigit4.getText().toString().trim();
                if (otp.length() == 4) {
                    CountdownHolder.OtpCallback otpCallback = otpSheet.otpCallback;
                    // With no callback set, a complete four-digit OTP is dropped silently and no
                    // toast appears either.
                    if (otpCallback != null) {
                        otpCallback.onOtpEntered(otp);
                    }
                    return;
                }
                Toast.makeText(otpSheet.requireContext(), "Enter OTP", 0).show();
                return;
            }
            case 11: {
                RedBracket redBracket = (RedBracket) target;
                // Gives the first tab white text on the gray round background and the second the
                // accent text on the login round background; unlike case 18, no session field
                // changes.
                redBracket.firstTab.setTextColor(redBracket.getResources().getColor(R.color.md_white_1000));
                redBracket.firstTab.setBackground(redBracket.getResources().getDrawable(R.drawable.button_gray_round));
                redBracket.secondTab.setTextColor(redBracket.getResources().getColor(R.color.accent));
                redBracket.secondTab.setBackground(redBracket.getResources().getDrawable(R.drawable.login_button_round));
                return;
            }
            case 12: {
                ReoverAccount reoverAccount = (ReoverAccount) target;
                int classInit = ReoverAccount.clinitTrigger;
                // The OTP must be exactly four characters before the MPIN is checked; a bad OTP
                // only shows a toast, while a bad MPIN sets an error on its own field.
                if (!UiHelper.isEmpty(reoverAccount.otpInput) && reoverAccount.otpInput.getText().toString().length() == 4) {
                    if (reoverAccount.mpinInput.getText().length() == 4) {
                        reoverAccount.progressDialog = new ProgressDialogHelper(reoverAccount);
                        reoverAccount.progressDialog.show();
                        RequestQueue requestQueue = Volley.newRequestQueue(reoverAccount.getApplicationContext());
                        // The reply goes to a ResultListener and failures to a CallbackDispatcher,
                        // both built around this activity.
                        Request request = new ForgotOtpVerifyRequest(reoverAccount, UrlBuilder.append(new StringBuilder(), AppConstants.BASE_URL, "verifyForgotOTP"), new ResultListener(9, reoverAccount), new CallbackDispatcher(16, reoverAccount));
                        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
                        requestQueue.add(request);
                        return;
                    }
                    reoverAccount.mpinInput.setError("Enter 4 digit MPIN");
                    return;
                }
                Toast.makeText(reoverAccount, "Enter OTP", 0).show();
                return;
            }
            case 13: {
                Settings settings = (Settings) target;
                int classInit = Settings.clinitTrigger;
                // Passbook starts first and the settings screen then finishes, so pressing back
                // from passbook does not return here.
                settings.startActivity(new Intent(settings.getApplicationContext(), passbook.class));
                settings.finish();
                return;
            }
            case 14: {
                SpMotor spMotor = (SpMotor) target;
                // The market is both the panel's title and the market the bets go to.
                spMotor.betConfirm.showBetConfirm(spMotor.market, spMotor.totalAmount, spMotor.numbers, spMotor.amounts, spMotor.types, spMotor.market);
                return;
            }
            case 15: {
                WithdrawDetails withdrawDetails = (WithdrawDetails) target;
                int classInit = WithdrawDetails.clinitTrigger;
                // Same pattern as case 13: opens passbook and finishes the withdraw details screen
                // so it leaves the back stack.
                withdrawDetails.startActivity(new Intent(withdrawDetails.getApplicationContext(), passbook.class));
                withdrawDetails.finish();
                return;
            }
            case 16: {
                ChatActivityChat chatActivityChat = (ChatActivityChat) target;
                // Only the first entry of the array decides whether
                // recording may start; a result of 0 from the check means granted.
                String[] permissions = ChatActivityChat.permissions;
                boolean granted = ContextCompat.checkSelfPermission(chatActivityChat, permissions[0]) == PackageManager.PERMISSION_GRANTED;
                if (granted) {
                    chatActivityChat.toggleRecording();
                    return;
                }
                // When not granted, every entry of the array is requested with request code 3,
                // which the activity's permission result handler receives; recording does not
                // start on this click.
                ActivityCompat.requestPermissions(chatActivityChat, permissions, 3);
                return;
            }
            case 17: {
                FullScreenImageActivity fullScreenImageActivity = (FullScreenImageActivity) target;
                fullScreenImageActivity.finish();
                return;
            }
            case 18: {
                choice_pana_spdp choicePana = (choice_pana_spdp) target;
                // Selecting the second tab sets sessionType to 1 and swaps the accent styling onto
                // it.
                choicePana.sessionType = 1;
                choicePana.secondTab.setTextColor(choicePana.getResources().getColor(R.color.accent));
                choicePana.secondTab.setBackground(choicePana.getResources().getDrawable(R.drawable.login_button_round));
                choicePana.firstTab.setTextColor(choicePana.getResources().getColor(R.color.md_white_1000));
                choicePana.firstTab.setBackground(choicePana.getResources().getDrawable(R.drawable.button_gray_round));
                return;
            }
            case 19: {
                digit_based_jodi digitJodi = (digit_based_jodi) target;
                // Choosing the open button sets session to 0 and gives it the accent styling, the
                // reverse of the close button's look.
                digitJodi.session = 0;
                digitJodi.openButton.setTextColor(digitJodi.getResources().getColor(R.color.accent));
                digitJodi.openButton.setBackground(digitJodi.getResources().getDrawable(R.drawable.login_button_round));
                digitJodi.closeButton.setTextColor(digitJodi.getResources().getColor(R.color.md_white_1000));
                digitJodi.closeButton.setBackground(digitJodi.getResources().getDrawable(R.drawable.button_gray_round));
                // The bet lists are reset only when openStatus is not "1"; when it is "1" only the
                // styling and session change, and bets already entered stay.
                if (!digitJodi.openStatus.equals("1")) {
                    ArrayList<String> numbers = digitJodi.numbers;
                    numbers.clear();
                    ArrayList<String> amounts = digitJodi.amounts;
                    amounts.clear();
                    ArrayList<String> types = digitJodi.types;
                    types.clear();
                    // A new adapter over the just-emptied lists replaces the old one, so the list
                    // shows no rows afterwards.
                    RecyclerView.Adapter<BidHistoryAdapter.BidViewHolder> bidHistoryAdapter = new BidHistoryAdapter(numbers, amounts, types, digitJodi);
                    UiHelper.useLinearLayout(1, digitJodi.bidList);
                    digitJodi.bidList.setAdapter(bidHistoryAdapter);
                    bidHistoryAdapter.notifyDataSetChanged();
                    // shows the number of bets
                    ActivityHelpers.setCountText(numbers, new StringBuilder(), "", digitJodi.totalBids);
                    // The total restarts at 0 and sums amounts; right after the clear the list is
                    // empty, so the loop adds nothing and the total shown is 0.
                    digitJodi.totalAmount = 0;
                    for (int i = 0; i < amounts.size(); ++i) {
                        int previous = digitJodi.totalAmount;
                        digitJodi.totalAmount = Integer.parseInt(amounts.get(i)) + previous;
                    }
                    UiHelper.appendAndShow(new StringBuilder(), digitJodi.totalAmount, "", digitJodi.totalAmountView);
                }
                return;
            }
            case 20: {
                earn earnActivity = (earn) target;
                int classInit = earn.clinitTrigger;
                earnActivity.finish();
                return;
            }
            case 21: {
                fullsangam fullSangam = (fullsangam) target;
                // Same call shape as case 14: the market is passed as both the panel title and the
                // market for the bets.
                fullSangam.betConfirm.showBetConfirm(fullSangam.market, fullSangam.totalAmount, fullSangam.numbers, fullSangam.amounts, fullSangam.types, fullSangam.market);
                return;
            }
            case 22: {
                funds fundsActivity = (funds) target;
                int classInit = funds.clinitTrigger;
                // Opens the withdraw details screen without finishing funds, unlike case 15, which
                // finishes withdraw details on its way to passbook.
                fundsActivity.startActivity(new Intent(fundsActivity, WithdrawDetails.class).setFlags(0x10000000));
                return;
            }
            case 23: {
                group_jodi groupJodi = (group_jodi) target;
                // The number must be non-empty and listed in validNumbers; otherwise the field
                // error is set and no bet is added.
                if (!UiHelper.isEmpty(groupJodi.numberInput) && groupJodi.validNumbers.contains(groupJodi.numberInput.getText().toString())) {
                    if (!UiHelper.isEmpty(groupJodi.amountInput)) {
                        // The amount must be at least the stored min_single_bet_amount, with
                        // DEFAULT_MIN_BET used as the fallback. An empty amount or one below the
                        // minimum shows the invalid-amount message.
                        int amount = UiHelper.readInt(groupJodi.amountInput);
                        SharedPreferences sharedPreferences = groupJodi.getSharedPreferences("cuevasoft", 0);
                        // compares against the stored minimum single bet amount
                        if (amount >= ActivityHelpers.readIntPreference(new StringBuilder(), AppConstants.DEFAULT_MIN_BET, "", sharedPreferences, "min_single_bet_amount")) {
                            // Read once here; the branches below use it to pick between
                            // panelGroups and numberGroups as the source of numbers.
                            boolean isPanelGroup = groupJodi.gameType.equals("Panel Group");
                            HashMap<String, ArrayList<String>> panelGroups = groupJodi.panelGroups;
                            ArrayList<String> numbers = groupJodi.numbers;
                            ArrayList<String> types = groupJodi.types;
                            ArrayList<String> amounts = groupJodi.amounts;
                            // The "Panel Group" game (the name its tile sends) expands the entered
                            // number through panelGroups. Every other game type adds every member
                            // of each numberGroups entry that contains the number.
                            if (isPanelGroup) {
                                String number = groupJodi.numberInput.getText().toString();
                                // A number with no panelGroups entry adds nothing, yet both inputs
                                // are still cleared below.
                                if (panelGroups.get(number) != null) {
                                    // Each member of the group becomes its own bet with the same
                                    // amount; for example a group of 3 numbers at amount 10 adds 3
                                    // rows and raises the total by 30.
                                    for (int i = 0; i < panelGroups.get(number).size(); ++i) {
                                        numbers.add(panelGroups.get(number).get(i));
                                        ActivityHelpers.addTextToList(groupJodi.amountInput, amounts);
                                        // In this branch gameType is "Panel Group", so the "jodi"
                                        // test never matches here and each type comes from
                                        // session: 0 gives "OPEN", anything else "CLOSE".
                                        if (groupJodi.gameType.equals("jodi")) {
                                            types.add("");
                                        } else if (groupJodi.session == 0) {
                                            types.add("OPEN");
                                        } else {
                                            types.add("CLOSE");
                                        }
                                        // The adapter, layout, count and total are rebuilt on
                                        // every added member, not once after the loop; the last
                                        // pass leaves all rows and the full total showing.
                                        BidHistoryAdapter bidHistoryAdapter = new BidHistoryAdapter(numbers, amounts, types, groupJodi);
                                        UiHelper.useLinearLayout(1, groupJodi.betList);
                                        groupJodi.betList.setAdapter(bidHistoryAdapter);
                                        ActivityHelpers.setCountText(numbers, new StringBuilder(), "", groupJodi.countView);
                                        // The total is summed over all amounts, including bets
                                        // from earlier clicks; Integer.parseInt throws
                                        // NumberFormatException if any stored amount is not a
                                        // whole number.
                                        groupJodi.totalAmount = 0;
                                        for (int j = 0; j < amounts.size(); ++j) {
                                            int previous = groupJodi.totalAmount;
                                            groupJodi.totalAmount = Integer.parseInt(amounts.get(j)) + previous;
                                        }
                                        groupJodi.totalView.setText("" + groupJodi.totalAmount);
                                    }
                                    groupJodi.numberInput.requestFocus();
                                }
                            } else if (!groupJodi.gameType.equals("Two Digit Panel")) {
                                // A number found in several groups adds the members of each, so a
                                // member shared by two matching groups is added twice, and the
                                // entered number itself is added as one of the members.
                                for (int group = 0; group < groupJodi.numberGroups.size(); ++group) {
                                    if (!groupJodi.numberGroups.get(group).contains(groupJodi.numberInput.getText().toString())) continue;
                                    for (int i = 0; i < groupJodi.numberGroups.get(group).size(); ++i) {
                                        numbers.add(groupJodi.numberGroups.get(group).get(i));
                                        ActivityHelpers.addTextToList(groupJodi.amountInput, amounts);
                                        // Here gameType can be "jodi", in which case every added
                                        // bet gets an empty type instead of "OPEN" or "CLOSE".
                                        if (groupJodi.gameType.equals("jodi")) {
                                            types.add("");
                                        } else if (groupJodi.session == 0) {
                                            types.add("OPEN");
                                        } else {
                                            types.add("CLOSE");
                                        }
                                        BidHistoryAdapter bidHistoryAdapter = new BidHistoryAdapter(numbers, amounts, types, groupJodi);
                                        UiHelper.useLinearLayout(1, groupJodi.betList);
                                        groupJodi.betList.setAdapter(bidHistoryAdapter);
                                        ActivityHelpers.setCountText(numbers, new StringBuilder(), "", groupJodi.countView);
                                        groupJodi.totalAmount = 0;
                                        for (int j = 0; j < amounts.size(); ++j) {
                                            int previous = groupJodi.totalAmount;
                                            groupJodi.totalAmount = Integer.parseInt(amounts.get(j)) + previous;
                                        }
                                        groupJodi.totalView.setText("" + groupJodi.totalAmount);
                                    }
                                    // Runs once for each matching group, after that group's
                                    // members are added.
                                    groupJodi.numberInput.requestFocus();
                                }
                            } else {
                                String number = groupJodi.numberInput.getText().toString();
                                if (panelGroups.get(number) != null) {
                                    for (int i = 0; i < panelGroups.get(number).size(); ++i) {
                                        numbers.add(panelGroups.get(number).get(i));
                                        ActivityHelpers.addTextToList(groupJodi.amountInput, amounts);
                                        if (groupJodi.gameType.equals("jodi")) {
                                            types.add("");
                                        } else if (groupJodi.session == 0) {
                                            types.add("OPEN");
                                        } else {
                                            types.add("CLOSE");
                                        }
                                        BidHistoryAdapter bidHistoryAdapter = new BidHistoryAdapter(numbers, amounts, types, groupJodi);
                                        UiHelper.useLinearLayout(1, groupJodi.betList);
                                        groupJodi.betList.setAdapter(bidHistoryAdapter);
                                        ActivityHelpers.setCountText(numbers, new StringBuilder(), "", groupJodi.countView);
                                        groupJodi.totalAmount = 0;
                                        for (int j = 0; j < amounts.size(); ++j) {
                                            int previous = groupJodi.totalAmount;
                                            groupJodi.totalAmount = Integer.parseInt(amounts.get(j)) + previous;
                                        }
                                        groupJodi.totalView.setText("" + groupJodi.totalAmount);
                                    }
                                    groupJodi.numberInput.requestFocus();
                                }
                            }
                            // Both inputs are cleared after any of the three paths, even when no
                            // group matched and nothing was added.
                            groupJodi.numberInput.setText("");
                            groupJodi.amountInput.setText("");
                            return;
                        }
                    }
                    // Reached when the amount is empty or below the minimum; the number field
                    // keeps its text so only the amount needs re-entering.
                    BetErrorHelper.showInvalidAmount(groupJodi);
                    return;
                }
                groupJodi.numberInput.setError("Enter valid number");
                return;
            }
            case 24: {
                halfsangam halfSangam = (halfsangam) target;
                int classInit = halfsangam.clinitTrigger;
                // This warning ends the click. Type "1" validates the second input against
                // validPanas, while other types validate the first.
                if (halfSangam.getIntent().getStringExtra("type").equals("1") ? (halfSangam.firstInput.getText().toString().contains("Line") || halfSangam.secondInput.getText().toString().contains("Line") || !halfSangam.validPanas.contains(halfSangam.secondInput.getText().toString())) : (halfSangam.firstInput.getText().toString().contains("Line") || halfSangam.secondInput.getText().toString().contains("Line") || !halfSangam.validPanas.contains(halfSangam.firstInput.getText().toString()))) {
                    Toast.makeText(halfSangam, "Please select A valid number", 0).show();
                    return;
                }
                // The amount is checked only after the numbers pass, so a bad number and an empty
                // amount together show only the number toast.
                if (UiHelper.isEmpty(halfSangam.amountInput)) {
                    halfSangam.amountInput.setError("Enter valid amount");
                    return;
                }
                // The first check required only one input to be in validPanas, so this catches the
                // other input being empty; for type "1" that is the first input.
                if (halfSangam.firstInput.getText().toString().isEmpty() || halfSangam.secondInput.getText().toString().isEmpty()) {
                    Toast.makeText(halfSangam, "Enter valid number", 0).show();
                    return;
                }
                // A three-character input outside validPanas ends the click here with no message
                // or field error.
                if (halfSangam.firstInput.getText().toString().length() == 3 && !halfSangam.validPanas.contains(halfSangam.firstInput.getText().toString()) || halfSangam.secondInput.getText().toString().length() == 3 && !halfSangam.validPanas.contains(halfSangam.secondInput.getText().toString())) {
                    return;
                }
                ArrayList numbers = halfSangam.numbers;
                // The pair is stored as one bet string joined by " - ", for example "123" and "5"
                // become "123 - 5", with an empty type.
                numbers.add(halfSangam.firstInput.getText().toString() + " - " + halfSangam.secondInput.getText().toString());
                ArrayList<String> amounts = halfSangam.amounts;
                ActivityHelpers.addTextToList(halfSangam.amountInput, amounts);
                ArrayList<String> types = halfSangam.types;
                types.add("");
                BidHistoryAdapter bidHistoryAdapter = new BidHistoryAdapter(numbers, amounts, types, halfSangam);
                UiHelper.useLinearLayout(1, halfSangam.betList);
                halfSangam.betList.setAdapter(bidHistoryAdapter);
                ActivityHelpers.setCountText(numbers, new StringBuilder(), "", halfSangam.countView);
                // The total is rebuilt from every amount in the list, so earlier half sangam bets
                // are included along with the new one.
                halfSangam.totalAmount = 0;
                for (int i = 0; i < amounts.size(); ++i) {
                    int previous = halfSangam.totalAmount;
                    halfSangam.totalAmount = Integer.parseInt(amounts.get(i)) + previous;
                }
                UiHelper.appendAndShow(new StringBuilder(), halfSangam.totalAmount, "", halfSangam.totalView);
                // Clearing all three inputs and returning focus to the first one readies the
                // screen for the next pair.
                halfSangam.amountInput.setText("");
                halfSangam.firstInput.setText("");
                halfSangam.secondInput.setText("");
                halfSangam.amountInput.clearFocus();
                halfSangam.firstInput.requestFocus();
                return;
            }
            case 25: {
                jodi_bulk jodiBulk = (jodi_bulk) target;
                jodiBulk.betConfirm.showBetConfirm(jodiBulk.market, jodiBulk.totalAmount, jodiBulk.numbers, jodiBulk.amounts, jodiBulk.types, jodiBulk.market);
                return;
            }
            case 26: {
                login loginActivity = (login) target;
                // The mobile number must be non-empty and exactly 10 characters; for example, 9
                // digits gets the valid-number error.
                if (UiHelper.isEmpty(loginActivity.mobileInput)) {
                    loginActivity.mobileInput.setError("Enter mobile number");
                    return;
                }
                if (loginActivity.mobileInput.getText().toString().length() != 10) {
                    loginActivity.mobileInput.setError("Enter valid mobile number");
                    return;
                }
                // mode picks the step: 0 checks the mobile number with the server, 1 logs in with
                // a password, and any other value validates name and password for signup.
                int mode = loginActivity.mode;
                if (mode == 0) {
                    loginActivity.progressDialog = new ProgressDialogHelper(loginActivity);
                    loginActivity.progressDialog.show();
                    RequestQueue requestQueue = Volley.newRequestQueue(loginActivity.getApplicationContext());
                    Request request = new LoginMobileRequest(loginActivity, UrlBuilder.append(new StringBuilder(), AppConstants.BASE_URL, "checkMobile"), new ResultListener(25, loginActivity), new MobileCheckErrorListener(loginActivity));
                    request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
                    requestQueue.add(request);
                    return;
                }
                // In password mode an empty password sets the error on the field and no request is
                // queued.
                if (mode == 1) {
                    if (!UiHelper.isEmpty(loginActivity.passwordInput)) {
                        loginActivity.progressDialog = new ProgressDialogHelper(loginActivity);
                        loginActivity.progressDialog.show();
                        RequestQueue requestQueue = Volley.newRequestQueue(loginActivity.getApplicationContext());
                        Request request = new PasswordLoginRequest(loginActivity, UrlBuilder.append(new StringBuilder(), AppConstants.BASE_URL, "login"), new PasswordLoginResponseListener(loginActivity), new PasswordLoginErrorListener(loginActivity, 0));
                        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
                        requestQueue.add(request);
                        return;
                    }
                    loginActivity.passwordInput.setError("Enter password");
                    return;
                }
                // Signup checks name first and then password, and each failure sets its own field
                // error and stops the click.
                if (UiHelper.isEmpty(loginActivity.nameInput)) {
                    loginActivity.nameInput.setError("Enter name");
                    return;
                }
                if (UiHelper.isEmpty(loginActivity.passwordInput)) {
                    loginActivity.passwordInput.setError("Enter valid password");
                    return;
                }
                // The stored signup_otp flag, read with "0" as its default, picks the path: "1"
                // shows or refreshes the OTP sheet and requests an OTP, and any other value calls
                // signup directly.
                if (loginActivity.getSharedPreferences("cuevasoft", 0).getString("signup_otp", "0").equals("1")) {
                    DialogFragment otpSheetFragment = loginActivity.otpSheet;
                    // An existing sheet for which isAdded() is true is reused and updated with the new
                    // number. Otherwise a new sheet is created, so repeated clicks do not stack
                    // sheets.
                    if (otpSheetFragment != null && otpSheetFragment.isAdded()) {
                        CountdownHolder otpSheet = loginActivity.otpSheet;
                        String mobileNumber = loginActivity.mobileInput.getText().toString();
                        otpSheet.mobileNumber = mobileNumber;
                        TextView textView = otpSheet.mobileView;
                        // mobileNumber is updated on the sheet either way, but its mobileView only
                        // when that view is non-null.
                        if (textView != null) {
                            textView.setText(mobileNumber);
                        }
                    } else {
                        loginActivity.otpSheet = CountdownHolder.newInstance(loginActivity.mobileInput.getText().toString());
                        // The callback is attached after newInstance and before show, so a
                        // complete four-digit entry in the sheet (case 10) reaches
                        // LoginOtpListener.
                        loginActivity.otpSheet.otpCallback = new LoginOtpListener(loginActivity);
                        loginActivity.otpSheet.show(loginActivity.getSupportFragmentManager(), "signup_otp_sheet");
                    }
                    // Runs for both a reused sheet and a new one, so each click asks for a fresh
                    // OTP.
                    loginActivity.requestSignupOtp();
                    return;
                }
                loginActivity.signup();
                return;
            }
            case 27: {
                passbook passbookActivity = (passbook) target;
                // Marks the first tab with the selected_tab background and removes the second
                // tab's background entirely.
                passbookActivity.firstTab.setBackgroundResource(R.drawable.selected_tab);
                passbookActivity.secondTab.setBackground(null);
                return;
            }
            default: {
                starline_games starlineGames = (starline_games) target;
                int classInit = starline_games.clinitTrigger;
                // prepareGameLaunch runs before the intent is built, so market, numberList and
                // timing are read after it returns.
                starlineGames.prepareGameLaunch();
                // Opens the single game with open_av "0", where case 6 sends "1"; the flags set
                // here stay because only putExtra calls follow setFlags.
                starlineGames.startActivity(new Intent(starlineGames, main_bulk.class).putExtra("market", starlineGames.market).putExtra("game", "single").putExtra("list", starlineGames.numberList).setFlags(0x10000000).putExtra("timing", starlineGames.timing).putExtra("open_av", "0"));
                return;
            }
        }
    }
}

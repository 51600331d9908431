/*
 * Routes a click to one of 28 numbered actions, or a default one, picked by the kind given at
 * construction. Each branch casts the stored target to the type it expects and works directly on
 * that activity's fields. The actions fall into a few groups: going back or finishing, launching
 * another screen, restyling open and close session buttons, opening a bet confirmation, building
 * bid lists from typed input, and sending a Volley request behind a progress dialog. The listener
 * keeps no state beyond kind and target; every change lands on the target. A kind paired with a
 * target of another type fails with a ClassCastException when clicked.
 */
package app.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.activity.ActivityHelpers;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AnimationEndListener;
import app.ui.AppConstants;
import app.ui.BetErrorHelper;
import app.ui.BidHistoryAdapter;
import app.ui.GameHistoryAdapter;
import app.ui.LoginErrorListener;
import app.ui.LoginRequest;
import app.ui.LoginResponseListener;
import app.ui.ProgressDialogHelper;
import app.ui.ReferralRequest;
import app.ui.SubmitIdeaRequest;

import app.handlers.RequestErrorHandler;

import com.apna555.R;
import com.evveza.androidmatkaa.AllinOne;
import com.evveza.androidmatkaa.ChatList;
import com.evveza.androidmatkaa.ChatStart;
import com.evveza.androidmatkaa.CrossingJodi;
import com.evveza.androidmatkaa.DepositHistory;
import com.evveza.androidmatkaa.FamilySangam;
import com.evveza.androidmatkaa.ForgotPassword;
import com.evveza.androidmatkaa.GameHistory;
import com.evveza.androidmatkaa.LockScreenReset;
import com.evveza.androidmatkaa.LoginUsername;
import com.evveza.androidmatkaa.Notifications;
import com.evveza.androidmatkaa.OddEven;
import com.evveza.androidmatkaa.RedBracket;
import com.evveza.androidmatkaa.ResultHistory;
import com.evveza.androidmatkaa.Settings;
import com.evveza.androidmatkaa.SpMotor;
import com.evveza.androidmatkaa.SubmitIdea;
import com.evveza.androidmatkaa.WithdrawDetails;
import com.evveza.androidmatkaa.WithdrawRequests;
import com.evveza.androidmatkaa.chatSystem.CategoryActivity;
import com.evveza.androidmatkaa.chatSystem.ImageViewerActivity;
import com.evveza.androidmatkaa.choice_pana_spdp;
import com.evveza.androidmatkaa.digit_based_jodi;
import com.evveza.androidmatkaa.earn;
import com.evveza.androidmatkaa.funds;
import com.evveza.androidmatkaa.jodi_bulk;
import com.evveza.androidmatkaa.login2;
import com.evveza.androidmatkaa.main_bulk;
import com.evveza.androidmatkaa.my_bids;
import com.evveza.androidmatkaa.passbook;

import app.callbacks.ResponseHandler;
import app.listeners.CallbackDispatcher;
import app.util.UiHelper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;

import com.android.volley.toolbox.Volley;

import app.util.UrlBuilder;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Held as Object and cast inside each branch, so its runtime type must match what the chosen
     * kind casts it to.
     */
    public final Object target;

    /**
     * Each branch returns on its own. Any kind outside 1..28 falls through to the default branch, which
     * expects a passbook target.
     */
    @Override
    public final void onClick(View view) {
        switch(kind) {
            // Selects the close session on AllinOne: sessionType becomes 1, the close button takes
            // accent text on the round login background, and the open button drops to white text
            // on the gray round background.
            case 1:
                ((AllinOne) target).sessionType = 1;
                ((AllinOne) target).closeButton.setTextColor(((AllinOne) target).getResources().getColor(R.color.accent));
                ((AllinOne) target).closeButton.setBackground(((AllinOne) target).getResources().getDrawable(R.drawable.login_button_round));
                ((AllinOne) target).openButton.setTextColor(((AllinOne) target).getResources().getColor(R.color.md_white_1000));
                ((AllinOne) target).openButton.setBackground(((AllinOne) target).getResources().getDrawable(R.drawable.button_gray_round));
                return;
            case 2:
                // Any Context can start my_bids here; the target need not be one particular
                // activity.
                Intent bidsIntent = new Intent(((Context) target), my_bids.class);
                ((Context) target).startActivity(bidsIntent);
                // Only a funds target is finished after the launch, so funds is replaced by
                // my_bids, while any other caller stays on the back stack.
                if(!(((Context) target) instanceof funds)) {
                    return;
                }

                ((Activity) target).finish();
                return;
            // The chat start screen opens in a new task.
            case 3:
                ((ChatList) target).startActivity(new Intent(((ChatList) target), ChatStart.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            // Kinds 4, 6, 9, 18 and 19 and the default branch go through the screen's
            // onBackPressed, so any back handling the activity overrides still runs; kinds 11, 12,
            // 17 and 20 call finish directly instead.
            case 4:
                ((ChatStart) target).onBackPressed();
                return;
            // Highlights open on CrossingJodi with the styles case 1 gives to close, and grays the
            // close button; only button styles change in this branch, no session value is written.
            case 5:
                ((CrossingJodi) target).openButton.setTextColor(((CrossingJodi) target).getResources().getColor(R.color.accent));
                ((CrossingJodi) target).openButton.setBackground(((CrossingJodi) target).getResources().getDrawable(R.drawable.login_button_round));
                ((CrossingJodi) target).closeButton.setTextColor(((CrossingJodi) target).getResources().getColor(R.color.md_white_1000));
                ((CrossingJodi) target).closeButton.setBackground(((CrossingJodi) target).getResources().getDrawable(R.drawable.button_gray_round));
                return;
            case 6:
                ((DepositHistory) target).onBackPressed();
                return;
            // The market is both the panel's title and the market the bets go to.
            case 7:
                ((FamilySangam) target).betConfirm.showBetConfirm(((FamilySangam) target).market, ((FamilySangam) target).totalAmount, ((FamilySangam) target).bidNumbers, ((FamilySangam) target).bidAmounts, ((FamilySangam) target).bidSessions, ((FamilySangam) target).market);
                return;
            // Applies the history filter. The five game-type checkboxes and the market filter's
            // selection are copied into GameHistory's fields, and the sheet slides out. The nine
            // parallel row lists are emptied, page returns to 0, a fresh GameHistoryAdapter is
            // bound over those same emptied lists, hasMore is set true and loading false. Only
            // then does loadHistory run, so it works from the reset state with the new filters.
            case 8:
                ((GameHistory) target).showSingleDigit = ((GameHistory) target).singleDigitCheck.isChecked();
                ((GameHistory) target).showJodi = ((GameHistory) target).jodiCheck.isChecked();
                ((GameHistory) target).showSinglePana = ((GameHistory) target).singlePanaCheck.isChecked();
                ((GameHistory) target).showDoublePana = ((GameHistory) target).doublePanaCheck.isChecked();
                ((GameHistory) target).showTriplePana = ((GameHistory) target).triplePanaCheck.isChecked();
                ((GameHistory) target).selectedMarkets = ((GameHistory) target).marketFilter.selectedMarkets;
                // The animation plays after this method returns, so the list reset and reload
                // below start without waiting for the sheet to finish sliding out.
                Animation hideAnimation = AnimationUtils.loadAnimation(((GameHistory) target), R.anim.slide_down_fade_out);
                hideAnimation.setAnimationListener(new AnimationEndListener(((GameHistory) target)));
                ((GameHistory) target).bottomSheet.startAnimation(hideAnimation);
                ((GameHistory) target).markets.clear();
                ((GameHistory) target).games.clear();
                ((GameHistory) target).numbers.clear();
                ((GameHistory) target).amounts.clear();
                ((GameHistory) target).dates.clear();
                ((GameHistory) target).sessions.clear();
                ((GameHistory) target).statuses.clear();
                ((GameHistory) target).results.clear();
                ((GameHistory) target).bidIds.clear();
                ((GameHistory) target).page = 0;
                ((GameHistory) target).historyAdapter = new GameHistoryAdapter(((GameHistory) target).markets, ((GameHistory) target).games, ((GameHistory) target).numbers, ((GameHistory) target).amounts, ((GameHistory) target).dates, ((GameHistory) target).sessions, ((GameHistory) target).statuses, ((GameHistory) target).results, ((GameHistory) target).bidIds);
                ((GameHistory) target).historyList.setAdapter(((GameHistory) target).historyAdapter);
                ((GameHistory) target).hasMore = Boolean.valueOf(true);
                ((GameHistory) target).loading = Boolean.valueOf(false);
                ((GameHistory) target).loadHistory();
                return;
            case 9:
                ((LockScreenReset) target).onBackPressed();
                return;
            case 10:
                // The letters-only check below uses this trimmed text, while the empty check is
                // made on the input field itself through UiHelper.isEmpty.
                String username = ((LoginUsername) target).usernameInput.getText().toString().trim();
                if(UiHelper.isEmpty(((LoginUsername) target).usernameInput)) {
                    ((LoginUsername) target).usernameInput.setError("Enter username");
                    return;
                }

                // At least one ASCII letter and nothing else passes: "abc" goes on to register,
                // while "abc1" or "ab c" gets the letters-only error. Surrounding spaces are
                // already trimmed, so " abc " passes as "abc".
                if(username.matches("^[a-zA-Z]+$")) {
                    ProgressDialogHelper loginDialog = new ProgressDialogHelper(((LoginUsername) target));
                    loginDialog.show();
                    // Each submit builds its own RequestQueue from the application context rather
                    // than from the activity.
                    RequestQueue loginQueue = Volley.newRequestQueue(((LoginUsername) target).getApplicationContext());
                    // The request goes to BASE_URL followed by "register". Its listeners get the
                    // dialog so it can be closed when a response or error arrives.
                    Request loginRequest = new LoginRequest(((LoginUsername) target), UrlBuilder.append(new StringBuilder(), AppConstants.BASE_URL, "register"), new LoginResponseListener(((LoginUsername) target), loginDialog), new LoginErrorListener(((LoginUsername) target), loginDialog));
                    // A retry policy built with 0 is used, so a failed register call is not resent in a way
                    // that could register twice.
                    loginRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
                    loginQueue.add(loginRequest);
                    return;
                }

                ((LoginUsername) target).usernameInput.setError("Username can only contain letters");
                return;
            case 11:
                ((Notifications) target).finish();
                return;
            case 12:
                ((OddEven) target).finish();
                return;
            // The minimum amount comes from the "cuevasoft" preferences key
            // "min_single_bet_amount", with AppConstants.DEFAULT_MIN_BET as the default. Empty or
            // too-small input falls through to the shared bet error.
            case 13:
                // Example: with a stored minimum of 10, an entry of 5 skips both bracket blocks
                // and reaches the bet error below, while 10 goes on to add bids.
                if(!UiHelper.isEmpty(((RedBracket) target).amountInput)) {
                    int bracketAmount = UiHelper.readInt(((RedBracket) target).amountInput);
                    if(bracketAmount >= ActivityHelpers.readIntPreference(new StringBuilder(), AppConstants.DEFAULT_MIN_BET, "", ((RedBracket) target).getSharedPreferences("cuevasoft", 0), "min_single_bet_amount")) {
                        // Half red brackets
                        if(((RedBracket) target).halfBracketCheck.isChecked()) {
                            // Ten numbers are appended here, eight through two addAll calls of
                            // four and two through single adds. Amounts get nine addTextToList
                            // calls plus one direct add of the field text, and types gets ten
                            // empty strings, so the three lists grow together and index i of each
                            // describes the same bid.
                            UiHelper.addAll(((RedBracket) target).numbers, "05", "16", "27", "38");
                            UiHelper.addAll(((RedBracket) target).numbers, "49", "50", "61", "72");
                            ((RedBracket) target).numbers.add("83");
                            ((RedBracket) target).numbers.add("94");
                            ActivityHelpers.addTextToList(((RedBracket) target).amountInput, ((RedBracket) target).amounts);
                            ActivityHelpers.addTextToList(((RedBracket) target).amountInput, ((RedBracket) target).amounts);
                            ActivityHelpers.addTextToList(((RedBracket) target).amountInput, ((RedBracket) target).amounts);
                            ActivityHelpers.addTextToList(((RedBracket) target).amountInput, ((RedBracket) target).amounts);
                            ActivityHelpers.addTextToList(((RedBracket) target).amountInput, ((RedBracket) target).amounts);
                            ActivityHelpers.addTextToList(((RedBracket) target).amountInput, ((RedBracket) target).amounts);
                            ActivityHelpers.addTextToList(((RedBracket) target).amountInput, ((RedBracket) target).amounts);
                            ActivityHelpers.addTextToList(((RedBracket) target).amountInput, ((RedBracket) target).amounts);
                            ActivityHelpers.addTextToList(((RedBracket) target).amountInput, ((RedBracket) target).amounts);
                            ((RedBracket) target).amounts.add(((RedBracket) target).amountInput.getText().toString());
                            ((RedBracket) target).types.add("");
                            ((RedBracket) target).types.add("");
                            UiHelper.addAll(((RedBracket) target).types, "", "", "", "");
                            UiHelper.addAll(((RedBracket) target).types, "", "", "", "");
                        }

                        // Full red brackets (doubles)
                        if(((RedBracket) target).fullBracketCheck.isChecked()) {
                            // Mirrors the half-bracket block with the ten doubles 00 to 99 in
                            // steps of 11 and the same ten-amount, ten-type pairing; with both
                            // boxes checked, one tap adds twenty bids.
                            UiHelper.addAll(((RedBracket) target).numbers, "00", "11", "22", "33");
                            UiHelper.addAll(((RedBracket) target).numbers, "44", "55", "66", "77");
                            ((RedBracket) target).numbers.add("88");
                            ((RedBracket) target).numbers.add("99");
                            ActivityHelpers.addTextToList(((RedBracket) target).amountInput, ((RedBracket) target).amounts);
                            ActivityHelpers.addTextToList(((RedBracket) target).amountInput, ((RedBracket) target).amounts);
                            ActivityHelpers.addTextToList(((RedBracket) target).amountInput, ((RedBracket) target).amounts);
                            ActivityHelpers.addTextToList(((RedBracket) target).amountInput, ((RedBracket) target).amounts);
                            ActivityHelpers.addTextToList(((RedBracket) target).amountInput, ((RedBracket) target).amounts);
                            ActivityHelpers.addTextToList(((RedBracket) target).amountInput, ((RedBracket) target).amounts);
                            ActivityHelpers.addTextToList(((RedBracket) target).amountInput, ((RedBracket) target).amounts);
                            ActivityHelpers.addTextToList(((RedBracket) target).amountInput, ((RedBracket) target).amounts);
                            ActivityHelpers.addTextToList(((RedBracket) target).amountInput, ((RedBracket) target).amounts);
                            ((RedBracket) target).amounts.add(((RedBracket) target).amountInput.getText().toString());
                            ((RedBracket) target).types.add("");
                            ((RedBracket) target).types.add("");
                            UiHelper.addAll(((RedBracket) target).types, "", "", "", "");
                            UiHelper.addAll(((RedBracket) target).types, "", "", "", "");
                        }

                        // The lists are only appended to, never cleared here, so earlier bids stay
                        // and a repeated tap adds the same numbers again; the adapter is rebuilt
                        // over the whole lists each time. If neither box is checked nothing is
                        // added, but the list, count and total are still refreshed.
                        BidHistoryAdapter bracketAdapter = new BidHistoryAdapter(((RedBracket) target).numbers, ((RedBracket) target).amounts, ((RedBracket) target).types, ((RedBracket) target));
                        UiHelper.useLinearLayout(1, ((RedBracket) target).bidList);
                        ((RedBracket) target).bidList.setAdapter(bracketAdapter);
                        ActivityHelpers.setCountText(((RedBracket) target).numbers, new StringBuilder(), "", ((RedBracket) target).totalBids);
                        ((RedBracket) target).totalAmount = 0;
                        // The total is recomputed from every stored amount string, old and new,
                        // rather than raised by the new ones. Example: with empty lists, an amount
                        // of 20 and only the half box checked, ten strings of "20" give a total of
                        // 200. Integer.parseInt throws on any amount string that is not a plain
                        // integer.
                        int index = 0;
                        while(true) {
                            if(index >= ((RedBracket) target).amounts.size()) {
                                break;
                            }

                            ((RedBracket) target).totalAmount += Integer.parseInt(((RedBracket) target).amounts.get(index));
                            ++index;
                        }

                        UiHelper.appendAndShow(new StringBuilder(), ((RedBracket) target).totalAmount, "", ((RedBracket) target).totalAmountView);
                        return;
                    }
                }

                BetErrorHelper.showError(((RedBracket) target));
                return;
            // Opens funds using Settings' application context and then finishes Settings, so back
            // from funds does not return to it.
            case 14:
                ((Settings) target).startActivity(new Intent(((Settings) target).getApplicationContext(), funds.class));
                ((Settings) target).finish();
                return;
            // Switches SpMotor to the open session (session 0) and restyles the open, close and
            // submit buttons with plain background colors rather than the drawables used by cases
            // 1, 5 and 25.
            case 15:
                ((SpMotor) target).session = 0;
                ((SpMotor) target).openButton.setTextColor(((SpMotor) target).getResources().getColor(R.color.md_white_1000));
                ((SpMotor) target).openButton.setBackgroundColor(((SpMotor) target).getResources().getColor(R.color.primary));
                ((SpMotor) target).closeButton.setTextColor(((SpMotor) target).getResources().getColor(R.color.font));
                ((SpMotor) target).closeButton.setBackgroundColor(((SpMotor) target).getResources().getColor(R.color.gray));
                ((SpMotor) target).submitButton.setBackgroundColor(((SpMotor) target).getResources().getColor(R.color.primary));
                // When openAvailable is any string other than "1", the open session takes no bids.
                // All three bid lists are emptied, an empty adapter is bound, the count is
                // refreshed, and the submit button turns gray with "Bidding closed". With "1",
                // only the restyling above applies.
                if(!((SpMotor) target).openAvailable.equals("1")) {
                    ((SpMotor) target).numbers.clear();
                    ((SpMotor) target).amounts.clear();
                    ((SpMotor) target).types.clear();
                    RecyclerView.Adapter<BidHistoryAdapter.BidViewHolder> motorAdapter = new BidHistoryAdapter(((SpMotor) target).numbers, ((SpMotor) target).amounts, ((SpMotor) target).types, ((SpMotor) target));
                    UiHelper.useLinearLayout(1, ((SpMotor) target).bidList);
                    ((SpMotor) target).bidList.setAdapter(motorAdapter);
                    motorAdapter.notifyDataSetChanged();
                    ActivityHelpers.setCountText(((SpMotor) target).numbers, new StringBuilder(), "", ((SpMotor) target).countView);
                    ((SpMotor) target).submitButton.setText("Bidding closed");
                    ((SpMotor) target).submitButton.setBackgroundColor(((SpMotor) target).getResources().getColor(R.color.gray));
                    return;
                }

                return;
            case 16:
                // An empty idea field stops here with an inline error, and no dialog or request is
                // created.
                if(UiHelper.isEmpty(((SubmitIdea) target).ideaInput)) {
                    ((SubmitIdea) target).ideaInput.setError("Enter idea");
                    return;
                }

                // The dialog is stored on the activity as well as shown. Its handlers receive the
                // activity and not the dialog, unlike the register request in case 10.
                ProgressDialogHelper ideaDialog = new ProgressDialogHelper(((SubmitIdea) target));
                ((SubmitIdea) target).progressDialog = ideaDialog;
                ideaDialog.show();
                RequestQueue ideaQueue = Volley.newRequestQueue(((SubmitIdea) target).getApplicationContext());
                // The URL is BASE_URL followed by "submit-idea". The success handler is a
                // ResponseHandler built with code 10 and the text "{}", and the error handler a
                // RequestErrorHandler built with code 18.
                Request ideaRequest = new SubmitIdeaRequest(((SubmitIdea) target), UrlBuilder.append(new StringBuilder(), AppConstants.BASE_URL, "submit-idea"), new ResponseHandler(((SubmitIdea) target), 10, "{}"), new RequestErrorHandler(18, ((SubmitIdea) target)));
                // Same retry arguments as the other requests in this file: initial timeout 0, one
                // retry, backoff multiplier 1f.
                ideaRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
                ideaQueue.add(ideaRequest);
                return;
            case 17:
                ((WithdrawDetails) target).finish();
                return;
            case 18:
                ((WithdrawRequests) target).onBackPressed();
                return;
            case 19:
                ((CategoryActivity) target).onBackPressed();
                return;
            case 20:
                ((ImageViewerActivity) target).finish();
                return;
            // Same confirmation call as case 7, taking the market, total and three bid lists from
            // choice_pana_spdp.
            case 21:
                ((choice_pana_spdp) target).betConfirm.showBetConfirm(((choice_pana_spdp) target).market, ((choice_pana_spdp) target).totalAmount, ((choice_pana_spdp) target).bidNumbers, ((choice_pana_spdp) target).bidAmounts, ((choice_pana_spdp) target).bidSessions, ((choice_pana_spdp) target).market);
                return;
            case 22:
                // The digit check fails only when both digit fields are empty; one filled field is
                // enough, and the error always appears on the first field.
                if((UiHelper.isEmpty(((digit_based_jodi) target).firstDigitInput)) && (UiHelper.isEmpty(((digit_based_jodi) target).secondDigitInput))) {
                    ((digit_based_jodi) target).firstDigitInput.setError("Enter valid number");
                    return;
                }

                // The amount must pass the check and meet the stored minimum
                // ("min_single_bet_amount", default DEFAULT_MIN_BET). Otherwise the shared bet error
                // is shown and nothing is added.
                if((UiHelper.isEmpty(((digit_based_jodi) target).amountInput)) || UiHelper.readInt(((digit_based_jodi) target).amountInput) < ActivityHelpers.readIntPreference(new StringBuilder(), AppConstants.DEFAULT_MIN_BET, "", ((digit_based_jodi) target).getSharedPreferences("cuevasoft", 0), "min_single_bet_amount")) {
                    BetErrorHelper.showError(((digit_based_jodi) target));
                    return;
                }

                // Add every jodi whose first digit or second digit matches the entered one
                int jodiIndex = 0;
                // Each jodi is added at most once, because the second-digit test sits in an
                // else-if after the first-digit test. Example: entering 3 and 7 adds 37 once
                // through the first branch, 34 through the first and 47 through the second.
                // Matching compares the whole field text with one character, so a field holding
                // two or more characters matches nothing. Each entry of jodiNumbers needs at least
                // two characters for charAt(1). Inputs are cleared and focus moves back to the
                // first digit only after the full scan, since every pass reads the field text.
                while(jodiIndex < ((digit_based_jodi) target).jodiNumbers.size()) {
                    if(!(UiHelper.isEmpty(((digit_based_jodi) target).firstDigitInput)) && (String.valueOf(((digit_based_jodi) target).jodiNumbers.get(jodiIndex).charAt(0)).equals(((digit_based_jodi) target).firstDigitInput.getText().toString()))) {
                        ((digit_based_jodi) target).numbers.add(((digit_based_jodi) target).jodiNumbers.get(jodiIndex));
                        ActivityHelpers.addTextToList(((digit_based_jodi) target).amountInput, ((digit_based_jodi) target).amounts);
                        // The type follows the game: an empty type for game "jodi", otherwise OPEN
                        // for session 0 and CLOSE for any other session value.
                        if(((digit_based_jodi) target).game.equals("jodi")) {
                            ((digit_based_jodi) target).types.add("");
                        }
                        else if(((digit_based_jodi) target).session == 0) {
                            ((digit_based_jodi) target).types.add("OPEN");
                        }
                        else {
                            ((digit_based_jodi) target).types.add("CLOSE");
                        }

                        // Adapter, count and total are rebuilt after every single match inside the
                        // loop, so a digit that matches ten jodis rebuilds them ten times; only
                        // the state after the last match is left.
                        BidHistoryAdapter firstDigitAdapter = new BidHistoryAdapter(((digit_based_jodi) target).numbers, ((digit_based_jodi) target).amounts, ((digit_based_jodi) target).types, ((digit_based_jodi) target));
                        UiHelper.useLinearLayout(1, ((digit_based_jodi) target).bidList);
                        ((digit_based_jodi) target).bidList.setAdapter(firstDigitAdapter);
                        ActivityHelpers.setCountText(((digit_based_jodi) target).numbers, new StringBuilder(), "", ((digit_based_jodi) target).totalBids);
                        ((digit_based_jodi) target).totalAmount = 0;
                        // As in case 13, the total is summed over all stored amount strings,
                        // including bids added by earlier taps.
                        int firstAmountIndex = 0;
                        while(firstAmountIndex < ((digit_based_jodi) target).amounts.size()) {
                            ((digit_based_jodi) target).totalAmount = Integer.parseInt(((digit_based_jodi) target).amounts.get(firstAmountIndex)) + ((digit_based_jodi) target).totalAmount;
                            ++firstAmountIndex;
                        }

                        UiHelper.appendAndShow(new StringBuilder(), ((digit_based_jodi) target).totalAmount, "", ((digit_based_jodi) target).totalAmountView);
                    }
                    else if(!(UiHelper.isEmpty(((digit_based_jodi) target).secondDigitInput)) && (String.valueOf(((digit_based_jodi) target).jodiNumbers.get(jodiIndex).charAt(1)).equals(((digit_based_jodi) target).secondDigitInput.getText().toString()))) {
                        ((digit_based_jodi) target).numbers.add(((digit_based_jodi) target).jodiNumbers.get(jodiIndex));
                        // This branch repeats the first-digit branch with the second digit and
                        // charAt(1) in place of charAt(0).
                        ActivityHelpers.addTextToList(((digit_based_jodi) target).amountInput, ((digit_based_jodi) target).amounts);
                        if(((digit_based_jodi) target).game.equals("jodi")) {
                            ((digit_based_jodi) target).types.add("");
                        }
                        else if(((digit_based_jodi) target).session == 0) {
                            ((digit_based_jodi) target).types.add("OPEN");
                        }
                        else {
                            ((digit_based_jodi) target).types.add("CLOSE");
                        }

                        BidHistoryAdapter secondDigitAdapter = new BidHistoryAdapter(((digit_based_jodi) target).numbers, ((digit_based_jodi) target).amounts, ((digit_based_jodi) target).types, ((digit_based_jodi) target));
                        UiHelper.useLinearLayout(1, ((digit_based_jodi) target).bidList);
                        ((digit_based_jodi) target).bidList.setAdapter(secondDigitAdapter);
                        ActivityHelpers.setCountText(((digit_based_jodi) target).numbers, new StringBuilder(), "", ((digit_based_jodi) target).totalBids);
                        ((digit_based_jodi) target).totalAmount = 0;
                        int secondAmountIndex = 0;
                        while(secondAmountIndex < ((digit_based_jodi) target).amounts.size()) {
                            ((digit_based_jodi) target).totalAmount = Integer.parseInt(((digit_based_jodi) target).amounts.get(secondAmountIndex)) + ((digit_based_jodi) target).totalAmount;
                            ++secondAmountIndex;
                        }

                        UiHelper.appendAndShow(new StringBuilder(), ((digit_based_jodi) target).totalAmount, "", ((digit_based_jodi) target).totalAmountView);
                    }

                    ++jodiIndex;
                }

                ((digit_based_jodi) target).firstDigitInput.setText("");
                ((digit_based_jodi) target).secondDigitInput.setText("");
                ((digit_based_jodi) target).amountInput.setText("");
                ((digit_based_jodi) target).firstDigitInput.requestFocus();
                return;
            case 23:
                // An empty referral code stops here with an inline error, and no request is sent.
                if(UiHelper.isEmpty(((earn) target).referralInput)) {
                    ((earn) target).referralInput.setError("Enter valid referral code");
                    return;
                }

                // As in case 16, the dialog is stored on the earn activity. The request goes to
                // the activity's referralUrl, and both RequestErrorHandler and CallbackDispatcher
                // get code 23 and the activity.
                ProgressDialogHelper referralDialog = new ProgressDialogHelper(((earn) target));
                ((earn) target).progressDialog = referralDialog;
                referralDialog.show();
                RequestQueue referralQueue = Volley.newRequestQueue(((earn) target).getApplicationContext());
                Request referralRequest = new ReferralRequest(((earn) target), ((earn) target).referralUrl, new RequestErrorHandler(23, ((earn) target)), new CallbackDispatcher(23, ((earn) target)));
                referralRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
                referralQueue.add(referralRequest);
                return;
            // Opens WithdrawRequests in a new task with the extra type set to "withdraw". funds is
            // not finished here, unlike the funds path in case 2.
            case 24:
                ((funds) target).startActivity(new Intent(((funds) target), WithdrawRequests.class).putExtra("type", "withdraw").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            // The same open-session switch as case 15, for jodi_bulk with the drawable styling of
            // case 5. When openAvailable is not "1", the bid lists are emptied and an empty
            // adapter is bound, but no count text or submit button is changed.
            case 25:
                ((jodi_bulk) target).session = 0;
                ((jodi_bulk) target).openButton.setTextColor(((jodi_bulk) target).getResources().getColor(R.color.accent));
                ((jodi_bulk) target).openButton.setBackground(((jodi_bulk) target).getResources().getDrawable(R.drawable.login_button_round));
                ((jodi_bulk) target).closeButton.setTextColor(((jodi_bulk) target).getResources().getColor(R.color.md_white_1000));
                ((jodi_bulk) target).closeButton.setBackground(((jodi_bulk) target).getResources().getDrawable(R.drawable.button_gray_round));
                if(!((jodi_bulk) target).openAvailable.equals("1")) {
                    ((jodi_bulk) target).numbers.clear();
                    ((jodi_bulk) target).amounts.clear();
                    ((jodi_bulk) target).types.clear();
                    RecyclerView.Adapter<BidHistoryAdapter.BidViewHolder> bulkAdapter = new BidHistoryAdapter(((jodi_bulk) target).numbers, ((jodi_bulk) target).amounts, ((jodi_bulk) target).types, ((jodi_bulk) target));
                    UiHelper.useLinearLayout(1, ((jodi_bulk) target).betList);
                    ((jodi_bulk) target).betList.setAdapter(bulkAdapter);
                    bulkAdapter.notifyDataSetChanged();
                    return;
                }

                return;
            // The forgot-password screen opens in a new task, and login2 is not finished.
            case 26:
                ((login2) target).startActivity(new Intent(((login2) target), ForgotPassword.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            // The digit is passed to selectDigit as the string "2", not as a number.
            case 27:
                ((main_bulk) target).selectDigit("2");
                return;
            // Opens ResultHistory in a new task with the extra type set to "starline", and my_bids
            // stays open.
            case 28:
                ((my_bids) target).startActivity(new Intent(((my_bids) target), ResultHistory.class).putExtra("type", "starline").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            // Kind 0 and negative kinds land here too, so they also need a passbook target.
            default:
                ((passbook) target).onBackPressed();
                return;
        }
    }

    /**
     * Stores kind and target with no check that they fit together; a mismatch only shows up when
     * onClick casts the target.
     */
    public MultiClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}

/*
 * Routes a tap to one of many screens according to an integer action code fixed at construction,
 * casting the stored target to the type that code expects. Each case reads and changes that
 * screen's fields directly. Cases either switch the open/close session buttons, build bid rows
 * from the inputs, open activities, close dialogs, or send the signup request. The bid-building
 * cases share one pattern: they append to three parallel lists of numbers, amounts and sessions
 * that stay aligned by index, bind a fresh adapter, and then recompute the count and total. A code
 * that does not match the target's type makes the cast throw ClassCastException when tapped.
 */
package app.click;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.ActivityHelpers;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import app.listeners.CallbackDispatcher;
import app.ui.AppConstants;
import app.ui.AppLock;
import app.ui.BetErrorHelper;
import app.ui.BidHistoryAdapter;
import app.ui.ProgressDialogHelper;
import app.ui.SignupFormRequest;
import app.ui.SignupSuccessListener;

import app.util.UiHelper;

import androidx.core.app.ActivityCompat;

import com.apna555.R;
import com.evveza.androidmatkaa.AllinOne;
import com.evveza.androidmatkaa.CountdownHolder;
import com.evveza.androidmatkaa.FamilySangam;
import com.evveza.androidmatkaa.MainActivity;
import com.evveza.androidmatkaa.MarketCloseView;
import com.evveza.androidmatkaa.OTPVerification;
import com.evveza.androidmatkaa.OddEven;
import com.evveza.androidmatkaa.PermissionScreen;
import com.evveza.androidmatkaa.RedBracket;
import com.evveza.androidmatkaa.ReoverAccount;
import com.evveza.androidmatkaa.SetMPin;
import com.evveza.androidmatkaa.Settings;
import com.evveza.androidmatkaa.SignupOtpListener;
import com.evveza.androidmatkaa.SubmitIdea;
import com.evveza.androidmatkaa.Wallet;
import com.evveza.androidmatkaa.chatSystem.CallActivity;
import com.evveza.androidmatkaa.chatSystem.ChatActivityChat;
import com.evveza.androidmatkaa.choice_pana_spdp;
import com.evveza.androidmatkaa.deposit_money;
import com.evveza.androidmatkaa.digit_based_jodi;
import com.evveza.androidmatkaa.earn;
import com.evveza.androidmatkaa.funds;
import com.evveza.androidmatkaa.group_jodi;
import com.evveza.androidmatkaa.halfsangam;
import com.evveza.androidmatkaa.jodi_bulk;
import com.evveza.androidmatkaa.manual_deposit;
import com.evveza.androidmatkaa.my_bids;
import com.evveza.androidmatkaa.passbook;
import com.evveza.androidmatkaa.signup;
import com.evveza.androidmatkaa.starline_timings;
import com.evveza.androidmatkaa.transactions;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;

import com.android.volley.toolbox.Volley;

public final class ClickDispatcher2 implements View.OnClickListener {
  /**
   * Selects the branch in onClick. Values 1 to 26 have their own case, and any other value reaches
   * the default branch.
   */
  public final int action;
  /**
   * The screen or dialog the action works on. Its runtime type must be the class that the chosen
   * case casts it to, so one instance serves only one pairing of code and screen.
   */
  public final Object target;

  public ClickDispatcher2(int action, Object target) {
    this.action = action;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    // Shared toast text, set only just before a Toast in case 2.
    String msg;
    switch (action) {
      // Selects the open session by setting sessionType to 0, highlighting the open button with
      // the accent colour and rounded background, and greying the close button.
      case 1: {
        AllinOne allinOne = (AllinOne) target;
        allinOne.sessionType = 0;
        allinOne.openButton.setTextColor(allinOne.getResources().getColor(R.color.accent));
        allinOne.openButton.setBackground(allinOne.getResources().getDrawable(R.drawable.login_button_round));
        allinOne.closeButton.setTextColor(allinOne.getResources().getColor(R.color.md_white_1000));
        allinOne.closeButton.setBackground(allinOne.getResources().getDrawable(R.drawable.button_gray_round));

        // When marketStatus is anything other than "1", the pending bids are dropped and the list
        // is bound to an empty adapter. When it equals "1", the existing rows stay on screen.
        if (!allinOne.marketStatus.equals("1")) {
          allinOne.bidNumbers.clear();
          allinOne.bidAmounts.clear();
          allinOne.bidSessions.clear();
          BidHistoryAdapter bidHistoryAdapter = new BidHistoryAdapter(allinOne.bidNumbers, allinOne.bidAmounts, allinOne.bidSessions, allinOne);
          UiHelper.useLinearLayout(1, allinOne.bidList);
          allinOne.bidList.setAdapter(bidHistoryAdapter);
          bidHistoryAdapter.notifyDataSetChanged();
        }
        break;
      }
      case 2: {
        FamilySangam familySangam = (FamilySangam) target;
        // Any input containing "Line" is rejected first, before the amount or emptiness checks
        // run.
        if (familySangam.openInput.getText().toString().contains("Line") ||
                familySangam.closeInput.getText().toString().contains("Line")) {
          msg = "Please enter A valid number";
          Toast.makeText(familySangam, msg, Toast.LENGTH_SHORT).show();
        } else if (UiHelper.isEmpty(familySangam.amountInput)) {
            familySangam.amountInput.setError("Enter valid amount");
        } else if (!familySangam.openInput.getText().toString().isEmpty() && !familySangam.closeInput.getText().toString().isEmpty()) {
            String openText = familySangam.openInput.getText().toString();
            String closing = familySangam.closeInput.getText().toString();
            // The lists are cleared before rebuilding, so each tap replaces the previous rows
            // instead of adding to them.
            familySangam.bidNumbers.clear();
            familySangam.bidAmounts.clear();
            familySangam.bidSessions.clear();
            // getFamily runs twice on each side: once on the typed text, then on the first element
            // of that result. An empty first result sets an error and breaks out of the switch. At
            // that point the lists are already cleared but the adapter is not rebound.
            String[] left = FamilySangam.getFamily(openText);
            String[] right;
            if (left.length > 0) {
                left = FamilySangam.getFamily(left[0]);
                right = FamilySangam.getFamily(closing);
            } else {
                familySangam.openInput.setError("Enter Valid Number");
                break;
            }
            if (right.length > 0) {
                right = FamilySangam.getFamily(right[0]);
            } else {
                familySangam.closeInput.setError("Enter Valid Number");
                break;
            }

            // Takes the cross product of the two families. For example, 3 left members and 2 right
            // members give 6 rows such as "a - x", each with the same typed amount and an empty
            // session string.
            for (String open : left) {
                for (String s : right) {
                    String pair = open + " - " + s;
                    familySangam.bidNumbers.add(pair);
                    familySangam.bidAmounts.add(familySangam.amountInput.getText().toString());
                    familySangam.bidSessions.add("");
                }
            }

            BidHistoryAdapter bidHistoryAdapter = new BidHistoryAdapter(familySangam.bidNumbers, familySangam.bidAmounts, familySangam.bidSessions, familySangam);
            UiHelper.useLinearLayout(1, familySangam.bidList);
            familySangam.bidList.setAdapter(bidHistoryAdapter);
            ActivityHelpers.setCountText(familySangam.bidNumbers, new StringBuilder(), "", familySangam.countText);
            // The total is reset and rebuilt from every amount string, so a value that
            // Integer.parseInt cannot read throws NumberFormatException here.
            familySangam.totalAmount = 0;

            for (int j = 0; j < familySangam.bidAmounts.size(); j++) {
                familySangam.totalAmount = familySangam.totalAmount + Integer.parseInt(familySangam.bidAmounts.get(j));
            }

            UiHelper.appendAndShow(new StringBuilder(), familySangam.totalAmount, "", familySangam.totalText);
            // After a successful build, all three inputs are cleared and focus returns to the open
            // field, ready for the next pair.
            familySangam.amountInput.setText("");
            familySangam.openInput.setText("");
            familySangam.closeInput.setText("");
            familySangam.amountInput.clearFocus();
            familySangam.openInput.requestFocus();
        } else {
            msg = "Enter valid number";
            Toast.makeText(familySangam, msg, Toast.LENGTH_SHORT).show();
        }

        break;
      }
      case 3: {
        ((MarketCloseView)this.target).close();
        break;
      }
      case 4: {
        OTPVerification otpVerification = (OTPVerification) target;
        // A resend happens only when the label text equals the resend_otp string exactly. Any
        // other label text produces the wait toast instead.
        if (otpVerification.resendText.getText().toString().equals(otpVerification.getString(R.string.resend_otp))) {
          otpVerification.resendOtp();
        } else {
          Toast.makeText(otpVerification, "Wait before resend", Toast.LENGTH_SHORT).show();
        }
        break;
      }
      case 5: {
        OddEven oddEven = (OddEven) target;
        // Rejects the bet when the amount is empty or below the minimum. The minimum comes from
        // the "min_single_bet_amount" preference in the "cuevasoft" store, read through
        // readIntPreference with DEFAULT_MIN_BET passed in.
        if (UiHelper.isEmpty(oddEven.amountInput) || UiHelper.readInt(oddEven.amountInput) < ActivityHelpers.readIntPreference(new StringBuilder(), AppConstants.DEFAULT_MIN_BET, "", oddEven.getSharedPreferences("cuevasoft", 0), "min_single_bet_amount")) {
          BetErrorHelper.showBetError(oddEven);
        } else {
            // Odd adds the digits 1, 3, 5, 7 and 9 as five rows. The amount is appended five times
            // and the session five times, so all three lists grow by five and stay index-aligned.
            if (oddEven.oddCheck.isChecked()) {
                UiHelper.addAll(oddEven.bidNumbers, "1", "3", "5", "7");
                oddEven.bidNumbers.add("9");
                ActivityHelpers.addTextToList(oddEven.amountInput, oddEven.bidAmounts);
                ActivityHelpers.addTextToList(oddEven.amountInput, oddEven.bidAmounts);
                ActivityHelpers.addTextToList(oddEven.amountInput, oddEven.bidAmounts);
                ActivityHelpers.addTextToList(oddEven.amountInput, oddEven.bidAmounts);
                ActivityHelpers.addTextToList(oddEven.amountInput, oddEven.bidAmounts);
                // The session label depends on sessionType: 0 gives "OPEN", and any other value
                // gives "CLOSE".
                if (oddEven.sessionType == 0) {
                  UiHelper.addAll(oddEven.bidSessions, "OPEN", "OPEN", "OPEN", "OPEN");
                  oddEven.bidSessions.add("OPEN");
                } else {
                  UiHelper.addAll(oddEven.bidSessions, "CLOSE", "CLOSE", "CLOSE", "CLOSE");
                  oddEven.bidSessions.add("CLOSE");
                }
            }

            // Even adds 0, 2, 4, 6 and 8 in the same way. With both boxes checked, one tap adds 10
            // rows. The lists are not cleared, so a second tap adds duplicates.
            if (oddEven.evenCheck.isChecked()) {
                UiHelper.addAll(oddEven.bidNumbers, "0", "2", "4", "6");
                oddEven.bidNumbers.add("8");
                ActivityHelpers.addTextToList(oddEven.amountInput, oddEven.bidAmounts);
                ActivityHelpers.addTextToList(oddEven.amountInput, oddEven.bidAmounts);
                ActivityHelpers.addTextToList(oddEven.amountInput, oddEven.bidAmounts);
                ActivityHelpers.addTextToList(oddEven.amountInput, oddEven.bidAmounts);
                ActivityHelpers.addTextToList(oddEven.amountInput, oddEven.bidAmounts);
                if (oddEven.sessionType == 0) {
                  UiHelper.addAll(oddEven.bidSessions, "OPEN", "OPEN", "OPEN", "OPEN");
                  oddEven.bidSessions.add("OPEN");
                } else {
                  UiHelper.addAll(oddEven.bidSessions, "CLOSE", "CLOSE", "CLOSE", "CLOSE");
                  oddEven.bidSessions.add("CLOSE");
                }
            }

            BidHistoryAdapter bidHistoryAdapter = new BidHistoryAdapter(oddEven.bidNumbers, oddEven.bidAmounts, oddEven.bidSessions, oddEven);
            UiHelper.useLinearLayout(1, oddEven.bidList);
            oddEven.bidList.setAdapter(bidHistoryAdapter);
            ActivityHelpers.setCountText(oddEven.bidNumbers, new StringBuilder(), "", oddEven.countText);
            oddEven.totalAmount = 0;

            // Example: starting from empty lists with amount 10 and both boxes checked, there are
            // 10 rows and totalAmount is 100.
            for (int v = 0; v < oddEven.bidAmounts.size(); v++) {
                oddEven.totalAmount = oddEven.totalAmount + Integer.parseInt(oddEven.bidAmounts.get(v));
            }

            UiHelper.appendAndShow(new StringBuilder(), oddEven.totalAmount, "", oddEven.totalText);
        }
        break;
      }
      case 6: {
        PermissionScreen permissionScreen = (PermissionScreen)this.target;

        try {
          // The notification permission is requested only when SDK_INT is above 32, using request
          // code 1. On older versions nothing happens, and any exception is printed and swallowed.
          if (Build.VERSION.SDK_INT > 32) {
            ActivityCompat.requestPermissions(permissionScreen, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }

        break;
      }
      case 7: {
        // Highlights the first tab and greys the second. Only appearance changes here; no list or
        // field is touched.
        RedBracket redBracket = (RedBracket) target;
        redBracket.firstTab.setTextColor(redBracket.getResources().getColor(R.color.accent));
        redBracket.firstTab.setBackground(redBracket.getResources().getDrawable(R.drawable.login_button_round));
        redBracket.secondTab.setTextColor(redBracket.getResources().getColor(R.color.md_white_1000));
        redBracket.secondTab.setBackground(redBracket.getResources().getDrawable(R.drawable.button_gray_round));
        break;
      }
      case 8: {
        ReoverAccount reoverAccount = (ReoverAccount) target;
        // Same resend gate as case 4, here for the account recovery screen.
        if (reoverAccount.resendText.getText().toString().equals(reoverAccount.getString(R.string.resend_otp))) {
          reoverAccount.resendOtp();
        } else {
          Toast.makeText(reoverAccount, "Wait before resend", Toast.LENGTH_SHORT).show();
        }
        break;
      }
      case 9: {
        SetMPin setMPin = (SetMPin) target;
        String pin = setMPin.pinInput.getText().toString();
        // Only a 4-character PIN is accepted. Any other length does nothing and gives no feedback.
        if (pin.length() == 4) {
          // Unlocks the app, stores the PIN under "mpin", and marks "is_pin_asked" as "true"
          // before leaving, so these values are written before MainActivity starts.
          AppLock.setLocked(Boolean.FALSE);
          UiHelper.storeFlag(setMPin.preferences, "mpin", pin);
          setMPin.preferences.edit().putString("is_pin_asked", "true").apply();
          Intent intent = new Intent(setMPin, MainActivity.class);
          // The new_account marker is copied to the next screen only when this screen received it.
          if (setMPin.getIntent().hasExtra("new_account")) {
            intent.putExtra("new_account", "new_account");
          }

          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          setMPin.startActivity(intent);
          setMPin.finish();
        }
        break;
      }
      case 10: {
        ((Settings)this.target).startActivity(new Intent(((Settings)this.target).getApplicationContext(), my_bids.class));
        ((Settings)this.target).finish();
        break;
      }
      case 11: {
        ((SubmitIdea)this.target).onBackPressed();
        break;
      }
      case 12: {
        ((Wallet)this.target).startActivity(new Intent((Wallet)this.target, transactions.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        break;
      }
      case 13: {
        ((CallActivity)this.target).sendStatusUpdate("ended");
        break;
      }
      case 14: {
        ((ChatActivityChat)this.target).onBackPressed();
        break;
      }
      case 15: {
        ((AlertDialog)this.target).dismiss();
        break;
      }
      case 16: {
        choice_pana_spdp choicePanaSpdp = (choice_pana_spdp) target;
        // At least one of the three digit fields must be filled. If all are empty, the error is
        // shown on the first field only.
        if (UiHelper.isEmpty(choicePanaSpdp.firstDigitInput) && UiHelper.isEmpty(choicePanaSpdp.secondDigitInput) && UiHelper.isEmpty(choicePanaSpdp.thirdDigitInput)) {
          choicePanaSpdp.firstDigitInput.setError("Enter valid number");
        } else if (!UiHelper.isEmpty(choicePanaSpdp.amountInput) &&
                UiHelper.readInt(choicePanaSpdp.amountInput) >= ActivityHelpers.readIntPreference(new StringBuilder(), AppConstants.DEFAULT_MIN_BET, "", choicePanaSpdp.getSharedPreferences("cuevasoft", 0), "min_single_bet_amount")) {
                // Builds a pattern where each empty field becomes "*". For example, first "1",
                // second empty and third "5" give "1*5".
                String panna0 = !UiHelper.isEmpty(choicePanaSpdp.firstDigitInput) ? choicePanaSpdp.firstDigitInput.getText().toString() : "*";
                Log.e("getPan", panna0);
                String panna1;
                if (!UiHelper.isEmpty(choicePanaSpdp.secondDigitInput)) {
                  StringBuilder builder = ActivityHelpers.startBuilder(panna0);
                  builder.append(choicePanaSpdp.secondDigitInput.getText().toString());
                  panna1 = builder.toString();
                } else {
                  panna1 = ActivityHelpers.concatStrings(panna0, "*").toString();
                }

                Log.e("getPan", panna1);
                String panna2;
                if (!UiHelper.isEmpty(choicePanaSpdp.thirdDigitInput)) {
                  StringBuilder builder = ActivityHelpers.startBuilder(panna1);
                  builder.append(choicePanaSpdp.thirdDigitInput.getText().toString());
                  panna2 = builder.toString();
                } else {
                  panna2 = ActivityHelpers.concatStrings(panna1, "*").toString();
                }

                Log.e("getPan", panna2);
                Log.e("getPan", panna2);
                // An all-wildcard pattern skips every match loop and leaves the list and total
                // unchanged.
                if (!panna2.equals("***")) {
                  if (panna2.length() == 1) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(panna2);
                    builder.append(panna2);
                    builder.append("**");
                    panna2 = builder.toString();
                  } else if (panna2.length() == 2) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(panna2);
                    builder.append(panna2);
                    builder.append("*");
                    panna2 = builder.toString();
                  }

                  // Splits the pattern into three single characters, each a digit or "*". Only the
                  // first three characters count. For example, "12" typed in the first field with
                  // the others empty gives "12**", which is read as 1, 2 and *.
                  panna0 = panna2.substring(0, 1);
                  panna1 = panna2.substring(1, 2);
                  panna2 = panna2.substring(2, 3);
                  Log.e("firstDigit", panna0);
                  Log.e("SecondDigit", panna1);
                  Log.e("thirdDigit", panna2);
                  // For single panas, the checks are ordered by position. The first position that
                  // is set and differs is logged under its own tag and the pana is skipped. A pana
                  // whose positions are all wildcards or equal is added with the amount and
                  // session.
                  if (choicePanaSpdp.spCheck.isChecked()) {
                    for (int i = 0; i < choicePanaSpdp.spPanas.size(); i++) {
                      if (!panna0.equals("*") && !choicePanaSpdp.spPanas.get(i).substring(0, 1).equals(panna0)) {
                        Log.e(
                                "spchec", 
                                ActivityHelpers.concatStrings(panna0, "-").append(choicePanaSpdp.spPanas.get(i).substring(0, 1)).toString()
                        );
                      } else if (!panna1.equals("*") && !choicePanaSpdp.spPanas.get(i).substring(1, 2).equals(panna1)) {
                        Log.e(
                                "spchec2", 
                                ActivityHelpers.concatStrings(panna1, "-").append(choicePanaSpdp.spPanas.get(i).substring(1, 2)).toString()
                        );
                      } else if (panna2.equals("*") || choicePanaSpdp.spPanas.get(i).substring(2, 3).equals(panna2)) {
                        choicePanaSpdp.bidNumbers.add(choicePanaSpdp.spPanas.get(i));
                        ActivityHelpers.addTextToList(choicePanaSpdp.amountInput, choicePanaSpdp.bidAmounts);
                        if (choicePanaSpdp.sessionType == 0) {
                          choicePanaSpdp.bidSessions.add("OPEN");
                        } else {
                          choicePanaSpdp.bidSessions.add("CLOSE");
                        }
                      } else {
                        Log.e(
                                "spchec3", 
                                ActivityHelpers.concatStrings(panna2, "-").append(choicePanaSpdp.spPanas.get(i).substring(2, 3)).toString()
                        );
                      }
                    }
                  }

                  // Double and triple panas use the same rule in a single condition. For example,
                  // the pattern "1*5" accepts any pana whose first character is 1 and third is 5.
                  if (choicePanaSpdp.dpCheck.isChecked()) {
                    for (int i = 0; i < choicePanaSpdp.dpPanas.size(); i++) {
                      if ((panna0.equals("*") || choicePanaSpdp.dpPanas.get(i).substring(0, 1).equals(panna0)) &&
                              (panna1.equals("*") || choicePanaSpdp.dpPanas.get(i).substring(1, 2).equals(panna1)) &&
                              (panna2.equals("*") || choicePanaSpdp.dpPanas.get(i).substring(2, 3).equals(panna2))) {
                        choicePanaSpdp.bidNumbers.add(choicePanaSpdp.dpPanas.get(i));
                        ActivityHelpers.addTextToList(choicePanaSpdp.amountInput, choicePanaSpdp.bidAmounts);
                        if (choicePanaSpdp.sessionType == 0) {
                          choicePanaSpdp.bidSessions.add("OPEN");
                        } else {
                          choicePanaSpdp.bidSessions.add("CLOSE");
                        }
                      }
                    }
                  }

                  if (choicePanaSpdp.tpCheck.isChecked()) {
                    for (int i = 0; i < choicePanaSpdp.tpPanas.size(); i++) {
                      if ((panna0.equals("*") || choicePanaSpdp.tpPanas.get(i).substring(0, 1).equals(panna0)) &&
                              (panna1.equals("*") || choicePanaSpdp.tpPanas.get(i).substring(1, 2).equals(panna1)) &&
                              (panna2.equals("*") || choicePanaSpdp.tpPanas.get(i).substring(2, 3).equals(panna2))) {
                        choicePanaSpdp.bidNumbers.add(choicePanaSpdp.tpPanas.get(i));
                        ActivityHelpers.addTextToList(choicePanaSpdp.amountInput, choicePanaSpdp.bidAmounts);
                        if (choicePanaSpdp.sessionType == 0) {
                          choicePanaSpdp.bidSessions.add("OPEN");
                        } else {
                          choicePanaSpdp.bidSessions.add("CLOSE");
                        }
                      }
                    }
                  }

                  // The lists are never cleared in this case, so matches from each tap are added
                  // to earlier rows before rebinding and summing the total.
                  BidHistoryAdapter bidHistoryAdapter = new BidHistoryAdapter(choicePanaSpdp.bidNumbers, choicePanaSpdp.bidAmounts, choicePanaSpdp.bidSessions, choicePanaSpdp);
                  UiHelper.useLinearLayout(1, choicePanaSpdp.bidList);
                  choicePanaSpdp.bidList.setAdapter(bidHistoryAdapter);
                  ActivityHelpers.setCountText(choicePanaSpdp.bidNumbers, new StringBuilder(), "", choicePanaSpdp.countText);
                  choicePanaSpdp.totalAmount = 0;

                  for (int i = 0; i < choicePanaSpdp.bidAmounts.size(); i++) {
                    choicePanaSpdp.totalAmount = choicePanaSpdp.totalAmount + Integer.parseInt(choicePanaSpdp.bidAmounts.get(i));
                  }

                  UiHelper.appendAndShow(new StringBuilder(), choicePanaSpdp.totalAmount, "", choicePanaSpdp.totalText);
                }
          } else {
            // Shown when the amount is empty or below the same stored minimum as case 5.
            BetErrorHelper.showBetError(choicePanaSpdp);
          }
        break;
      }
      case 17: {
        ((deposit_money)this.target).startPayment("phonepe");
        break;
      }
      case 18: {
        digit_based_jodi digitBasedJodi = (digit_based_jodi) target;
          // Mirror of case 1 for this screen: sets session to 1 and highlights the close button,
          // with no list reset.
          digitBasedJodi.session = 1;
          digitBasedJodi.closeButton.setTextColor(digitBasedJodi.getResources().getColor(R.color.accent));
          digitBasedJodi.closeButton.setBackground(digitBasedJodi.getResources().getDrawable(R.drawable.login_button_round));
          digitBasedJodi.openButton.setTextColor(digitBasedJodi.getResources().getColor(R.color.md_white_1000));
          digitBasedJodi.openButton.setBackground(digitBasedJodi.getResources().getDrawable(R.drawable.button_gray_round));
        break;
      }
      case 19: {
        ((earn)this.target).startActivity(
            new Intent()
                .setAction("android.intent.action.SEND")
                .putExtra(
                    "android.intent.extra.TEXT",
                    "Use this referral code "
                        + ((earn)this.target).getSharedPreferences("cuevasoft", 0).getString("code", null)
                        + " at signup, Download "
                        + ((earn)this.target).getString(R.string.app_name)
                        + " and earn money at home, Download link - "
                        + ((earn)this.target).getSharedPreferences("cuevasoft", 0).getString("share_link", AppConstants.DEFAULT_SHARE_LINK)
                )
                .setType("text/plain")
        );
        break;
      }
      case 20: {
        ((funds)target).startActivity(new Intent((funds)target, transactions.class).putExtra("type", "deposit").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        break;
      }
      case 21: {
        ((group_jodi)target).betConfirm.showBetConfirm(
                ((group_jodi)target).marketName,
                ((group_jodi)target).totalAmount,
                ((group_jodi)target).numbers,
                ((group_jodi)target).amounts,
                ((group_jodi)target).types,
                ((group_jodi)target).marketName
        );
        break;
      }
      case 22: {
        ((halfsangam)target).betConfirm.showBetConfirm(
                ((halfsangam)target).marketName,
                ((halfsangam)target).totalAmount,
                ((halfsangam)target).numbers,
                ((halfsangam)target).amounts,
                ((halfsangam)target).types,
                ((halfsangam)target).marketName
        );
        break;
      }
      case 23: {
        ((jodi_bulk)target).finish();
        break;
      }
      case 24: {
        ((manual_deposit)target).onBackPressed();
        break;
      }
      case 25: {
        passbook passbook = (passbook) target;
        // Selects the second tab by giving it the selected background and clearing the first tab's
        // background.
        passbook.secondTab.setBackgroundResource(R.drawable.selected_tab);
        passbook.firstTab.setBackground(null);
        break;
      }
      case 26: {
        signup signup = (signup) target;
        // While the details section is hidden, a tap only checks the mobile number
        // with the server. After that, a tap registers the user.
        if (signup.detailsLayout.getVisibility() == View.GONE) {
          // The mobile number must be non-empty and exactly 10 characters long before the check
          // request is sent.
          if (!UiHelper.isEmpty(signup.mobileInput) && signup.mobileInput.getText().toString().length() == 10) {
            signup.progressDialog = new ProgressDialogHelper(signup);
            signup.progressDialog.show();
            // Each tap builds its own request queue, and the listener stops that queue once its
            // request finishes.
            RequestQueue requestQueue = Volley.newRequestQueue(signup.getApplicationContext());
            requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
            // SignupSuccessListener handles the reply, and CallbackDispatcher with code 28 handles
            // errors, both bound to this signup screen.
            Request stringRequest =
                    new SignupFormRequest(
                                    signup,
                                    AppConstants.BASE_URL + "checkMobile",
                                    new SignupSuccessListener(signup),
                                    new CallbackDispatcher(28, signup));
            // Initial timeout 0 ms, at most one retry, and a backoff multiplier of 1.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
            requestQueue.add(stringRequest);
          } else {
            signup.mobileInput.setError("Enter valid mobile number");
          }
        } else if (!UiHelper.isEmpty(signup.mobileInput) && signup.mobileInput.getText().toString().length() == 10) {
          if (UiHelper.isEmpty(signup.nameInput)) {
            signup.nameInput.setError("Enter name");
          } else if (!UiHelper.isEmpty(signup.passwordInput)) {
              // Only the stored value "1" enables signup by OTP. A missing key defaults to "0" and
              // registers the user directly.
              String signupOtp = (signup.getSharedPreferences("cuevasoft", 0).getString("signup_otp", "0")).equals("1")
                      ? "1"
                      : "0";
            if (signupOtp.equals("1")) {
              // Reuses the OTP sheet when it is already added, updating its number and its visible
              // text. Otherwise it creates and shows a new sheet with the callback attached.
              // sendSignupOtp runs in both cases.
              if (signup.otpSheet != null && signup.otpSheet.isAdded()) {
                signup.otpSheet.mobileNumber = signup.mobileInput.getText().toString();
                if (signup.otpSheet.mobileView != null) {
                  signup.otpSheet.mobileView.setText(signup.otpSheet.mobileNumber);
                }
              } else {
                signup.otpSheet = CountdownHolder.newInstance(signup.mobileInput.getText().toString());
                signup.otpSheet.otpCallback = new SignupOtpListener(signup);
                signup.otpSheet.show(signup.getSupportFragmentManager(), "signup_otp_sheet");
              }
              signup.sendSignupOtp();
            } else {
              signup.registerUser();
            }
          } else {
            signup.passwordInput.setError("Enter valid password");
          }
        } else {
          signup.mobileInput.setError("Enter valid mobile number");
        }
        break;
      }
      default: {
        // Any code without its own case assumes a timings screen and flips its switch, so a
        // mismatched target throws on the cast.
        SwitchCompat toggle = ((starline_timings) target).toggleSwitch;
        boolean value = toggle.isChecked();
        toggle.setChecked(!value);
      }
    }
  }
}

package app.click;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ActivityHelpers;
import androidx.fragment.app.t0_2;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.app.ActivityCompat;
import app.callbacks2.CallbackDispatcher;
import androidx.core.content.ContextCompat;
import com.android.volley.RequestQueue;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;
import app.util.UrlBuilder;

import app.ui.ActivityHolder;
import app.ui.AppConstants;
import app.ui.AppLock;
import app.ui.BetErrorHelper;
import app.ui.BidHistoryAdapter;
import app.ui.DialogActionListener;
import app.ui.LockScreenResetClickListener;
import app.ui.Login2ResponseListener;
import app.ui.LoginRequest;
import app.ui.ProgressDialogHelper;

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

    public final int kind;
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 2: { // back button
                android.app.Activity a = ((ActivityHolder) target).activity;
                a.onBackPressed();
                break;
            }
            case 3: { // open passbook
                Context c = (Context) target;
                c.startActivity(new Intent(c, passbook.class));
                break;
            }
            case 4: { // open chat start
                Context c = (ChatList) target;
                int i = 268435456;
                c.startActivity(new Intent(c, ChatStart.class).setFlags(i));
                break;
            }
            case 5: { // submit crossing jodi bets
                CrossingJodi c = (CrossingJodi) target;
                c.betConfirm.showBetConfirm(c.market, c.totalAmount, c.numberList, c.amountList, c.typeList, c.market);
                break;
            }
            case 6: { // open jodi game
                DelhiGames c = (DelhiGames) target;
                ArrayList<String> L = c.numberList;
                L.clear();
                c.collectNumbers();
                c.startActivity(new Intent(c, digit_based_jodi.class).putExtra("market", c.market).putExtra("game", "jodi").putExtra("list", L).putExtra("is_delhi", "1").setFlags(268435456).putExtra("open_av", "1").putExtra("timing", c.timing));
                break;
            }
            case 7: { // open jackpot result history
                Context c = (DelhiJodiMarkets) target;
                int i = 268435456;
                c.startActivity(new Intent(c, ResultHistory.class).putExtra("type", "jackpot").setFlags(i));
                break;
            }
            case 8: { // submit MPIN on the lock screen
                android.app.Activity a = (android.app.Activity) target;
                int ms = 335544320;
                int f = 268435456;
                String mpinEntered = ((LockScreen) a).pinInput.getText().toString();
                LockScreen s = (LockScreen) a;
                if (mpinEntered.length() == 4) {
                    if (s.preferences.getString("mpin", "").equals("")) {
                        // No MPIN stored yet: the entered one becomes the MPIN
                        AppLock.setLocked(Boolean.FALSE);
                        t0_2.q(s.preferences, "mpin", mpinEntered);
                        s.preferences.edit().putString("is_pin_asked", "true").apply();
                        Intent extIntent = new Intent();
                        extIntent.putExtra("result", "lock_passed");
                        s.setResult(-1, extIntent);
                    } else if (s.preferences.getString("mpin", "").equals(mpinEntered)) {
                        if (!s.launchSource.equals("")) {
                            AppLock.setLocked(Boolean.FALSE);
                            Intent intent = new Intent(s.getApplicationContext(), MainActivity.class);
                            intent.addFlags(ms);
                            intent.setFlags(f);
                            s.startActivity(intent);
                        } else {
                            AppLock.setLocked(Boolean.FALSE);
                            Intent extintent = new Intent();
                            extintent.putExtra("result", "lock_passed");
                            s.setResult(-1, extintent);
                        }
                    } else {
                        AlertDialog.Builder builderdialogue = new AlertDialog.Builder(s);
                        View myview = LayoutInflater.from(s).inflate(R.layout.msg_dialog_error, null);
                        View msgTV = (TextView) myview.findViewById(R.id.close);
                        AlertDialog alertdialog = t0_2.h((TextView) myview.findViewById(R.id.msg), "MPin does not match !!", builderdialogue, myview, false);
                        msgTV.setOnClickListener(new DialogActionListener(alertdialog, 1));
                        alertdialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        alertdialog.show();
                        s.pinInput.setText("");
                        return;
                    }
                    s.finish();
                }
                break;
            }
            case 9: { // submit MPIN reset
                LockScreenReset reset = (LockScreenReset) target;
                String Current_mpinText = reset.currentPinInput.getText().toString();
                if (Current_mpinText.length() != 4 || reset.newPinInput.getText().toString().length() != 4 || !reset.newPinInput.getText().toString().equals(reset.confirmPinInput.getText().toString())) {
                    Toast.makeText(reset, "Please Enter The Currect Value", Toast.LENGTH_SHORT).show();
                } else if (reset.preferences.getString("mpin", "").equals(Current_mpinText)) {
                    AppLock.setLocked(Boolean.FALSE);
                    reset.preferences.edit().putString("mpin", reset.newPinInput.getText().toString()).apply();
                    t0_2.q(reset.preferences, "is_pin_asked", "true");
                    reset.newPinInput.setText("");
                    reset.currentPinInput.setText("");
                    AlertDialog.Builder builderdialogue = new AlertDialog.Builder(reset);
                    View myview = LayoutInflater.from(reset).inflate(R.layout.msg_dialog_success, null);
                    View msgTV = (TextView) myview.findViewById(R.id.close);
                    AlertDialog alertdialog = t0_2.h((TextView) myview.findViewById(R.id.msg), "MPIN Updated successfully", builderdialogue, myview, false);
                    msgTV.setOnClickListener(new DialogActionListener(alertdialog, 2));
                    alertdialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    alertdialog.show();
                    msgTV.setOnClickListener(new LockScreenResetClickListener(reset));
                } else {
                    AlertDialog.Builder builderdialogue2 = new AlertDialog.Builder(reset);
                    View myview2 = LayoutInflater.from(reset).inflate(R.layout.msg_dialog_error, null);
                    View findViewById2 = (TextView) myview2.findViewById(R.id.close);
                    AlertDialog alertdialog2 = t0_2.h((TextView) myview2.findViewById(R.id.msg), "Wrong pin entered", builderdialogue2, myview2, false);
                    findViewById2.setOnClickListener(new DialogActionListener(alertdialog2, 2));
                    alertdialog2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    alertdialog2.show();
                    reset.currentPinInput.setText("");
                }
                break;
            }
            case 10: { // select odd tab
                android.app.Activity a = (android.app.Activity) target;
                ((OddEven) a).sessionType = 0;
                ((OddEven) a).evenTab.setTextColor(((OddEven) a).getResources().getColor(R.color.md_white_1000));
                ((OddEven) a).evenTab.setBackground(((OddEven) a).getResources().getDrawable(R.drawable.button_gray_round));
                ((OddEven) a).oddTab.setTextColor(((OddEven) a).getResources().getColor(R.color.accent));
                ((OddEven) a).oddTab.setBackground(((OddEven) a).getResources().getDrawable(R.drawable.login_button_round));
                break;
            }
            case 11: { // notify the holder's listener, if any
                CountdownHolder ch = (CountdownHolder) target;
                CountdownHolder.CountdownListener l = ch.listener;
                if (l != null) l.onAction();
                break;
            }
            case 12: { // close red bracket screen
                android.app.Activity a = (RedBracket) target;
                a.finish();
                break;
            }
            case 13: { // add SP motor bets
                SpMotor sm = (SpMotor) target;
                if (t0_2.x(sm.amountInput) || t0_2.g(sm.amountInput) < ActivityHelpers.readIntPreference(new StringBuilder(), AppConstants.defaultMinBetAmount, "", sm.getSharedPreferences("cuevasoft", 0), "min_single_bet_amount")) {
                    BetErrorHelper.showAmountError(sm);
                    return;
                }
                int j, k, i;
                String s = sm.digitsInput.getText().toString();
                // Reduce the entered digits to their distinct characters
                Map<Character, Integer> c_char = new HashMap<>();
                for (char c : s.toCharArray()) {
                    if (c_char.containsKey(c)) {
                        c_char.put(c, c_char.get(c) + 1);
                    } else {
                        c_char.put(c, 1);
                    }
                }
                StringBuilder ui = new StringBuilder();
                for (Map.Entry<Character, Integer> c : c_char.entrySet()) {
                    ui.append(c.getKey().toString());
                }
                sm.uniqueDigits = ui.toString();
                // Every three-digit combination that is a valid pana becomes a bet
                for (i = 0; i < sm.uniqueDigits.length(); i++) {
                    for (j = 0; j < sm.uniqueDigits.length(); j++) {
                        for (k = 0; k < sm.uniqueDigits.length(); k++) {
                            String x = sm.uniqueDigits.charAt(i) + "" + sm.uniqueDigits.charAt(j) + "" + sm.uniqueDigits.charAt(k);
                            Log.e("nd", x);
                            if (sm.validPanas.contains(x)) {
                                sm.amounts.add(sm.amountInput.getText().toString());
                                sm.numbers.add(x);
                                sm.types.add(sm.session == 0 ? "OPEN" : "CLOSE");
                            }
                        }
                    }
                }
                BidHistoryAdapter ad = new BidHistoryAdapter(sm.numbers, sm.amounts, sm.types, sm);
                t0_2.o(1, sm.bidList);
                sm.bidList.setAdapter(ad);
                sm.digitsInput.setText(sm.uniqueDigits);
                ActivityHelpers.setCountText(sm.numbers, new StringBuilder(), "", sm.countView);
                sm.totalAmount = 0;
                for (i = 0; i < sm.amounts.size(); i++) {
                    sm.totalAmount = Integer.parseInt(sm.amounts.get(i)) + sm.totalAmount;
                }
                t0_2.u(new StringBuilder(), sm.totalAmount, "", sm.totalView);
                break;
            }
            case 14: { // close video screen
                android.app.Activity a = (Videos) target;
                a.finish();
                break;
            }
            case 15: { // open bet history
                Context c = (Wallet) target;
                int i = 268435456;
                c.startActivity(new Intent(c, played.class).setFlags(i));
                break;
            }
            case 16: { // pick an image from the gallery
                ChatActivityChat a = (ChatActivityChat) target;
                int sdk = Build.VERSION.SDK_INT;
                boolean granted;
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
                        if (ContextCompat.checkSelfPermission(a, permission) != 0) {
                            granted = false;
                            break;
                        }
                    }
                } else {
                    granted = ContextCompat.checkSelfPermission(a, "android.permission.READ_MEDIA_IMAGES") == 0;
                }
                if (granted) {
                    Intent galleryIntent = new Intent();
                    galleryIntent.setType("image/*");
                    galleryIntent.setAction("android.intent.action.GET_CONTENT");
                    a.startActivityForResult(Intent.createChooser(galleryIntent, "Select Image"), 1);
                } else {
                    ActivityCompat.requestPermissions(a, ChatActivityChat.PERMISSIONS, 2);
                }
                break;
            }
            case 17: { // select first tab
                choice_pana_spdp a = (choice_pana_spdp) target;
                choice_pana_spdp sp = (choice_pana_spdp) target;
                ((choice_pana_spdp) target).sessionType = 0;
                ((choice_pana_spdp) target).firstTab.setTextColor(((choice_pana_spdp) target).getResources().getColor(R.color.accent));
                ((choice_pana_spdp) target).firstTab.setBackground(((choice_pana_spdp) target).getResources().getDrawable(R.drawable.login_button_round));
                sp.secondTab.setTextColor(sp.getResources().getColor(R.color.md_white_1000));
                ((choice_pana_spdp) a).secondTab.setBackground(((choice_pana_spdp) a).getResources().getDrawable(R.drawable.button_gray_round));
                if (!sp.sessionFlag.equals("1")) {
                    ((choice_pana_spdp) a).bidNumbers.clear();
                    ((choice_pana_spdp) a).bidAmounts.clear();
                    ((choice_pana_spdp) a).bidSessions.clear();
                    RecyclerView.Adapter<BidHistoryAdapter.BidViewHolder> bidHistoryAdapter = new BidHistoryAdapter(sp.bidNumbers, sp.bidAmounts, sp.bidSessions, sp);
                    t0_2.o(1, ((choice_pana_spdp) a).bidList);
                    ((choice_pana_spdp) target).bidList.setAdapter(bidHistoryAdapter);
                    bidHistoryAdapter.notifyDataSetChanged();
                    ActivityHelpers.setCountText(((choice_pana_spdp) a).bidNumbers, new StringBuilder(), "", sp.countText);
                    sp.totalAmount = 0;
                    for (int i = 0; i < ((choice_pana_spdp) a).bidAmounts.size(); i++) {
                        sp.totalAmount = Integer.parseInt(((choice_pana_spdp) a).bidAmounts.get(i)) + sp.totalAmount;
                    }
                    t0_2.u(new StringBuilder(), sp.totalAmount, "", sp.totalText);
                }
                break;
            }
            case 18: { // add a full sangam bet
                fullsangam c = (fullsangam) target;
                String message = "Enter valid number";
                if (!c.firstInput.getText().toString().contains("Line") && !c.secondInput.getText().toString().contains("Line") && c.validNumbers.contains(c.secondInput.getText().toString()) && c.validNumbers.contains(c.firstInput.getText().toString())) {
                    if (t0_2.x(c.amountInput)) {
                        c.amountInput.setError("Enter valid amount");
                        break;
                    }
                    if (!c.firstInput.getText().toString().isEmpty() && !c.firstInput.getText().toString().isEmpty()) {
                        if (c.validNumbers.contains(c.firstInput.getText().toString()) && c.validNumbers.contains(c.secondInput.getText().toString())) {
                            c.numbers.add(c.firstInput.getText().toString() + " - " + c.secondInput.getText().toString());
                            ActivityHelpers.addTextToList(c.amountInput, c.amounts);
                            c.types.add("");
                            BidHistoryAdapter bidHistoryAdapter = new BidHistoryAdapter(c.numbers, c.amounts, c.types, c);
                            t0_2.o(1, c.betList);
                            c.betList.setAdapter(bidHistoryAdapter);
                            ActivityHelpers.setCountText(c.numbers, new StringBuilder(), "", c.countView);
                            c.totalAmount = 0;
                            for (int i = 0; i < c.amounts.size(); i++) {
                                c.totalAmount = Integer.parseInt(c.amounts.get(i)) + c.totalAmount;
                            }
                            t0_2.u(new StringBuilder(), c.totalAmount, "", c.totalView);
                            c.amountInput.setText("");
                            c.firstInput.setText("");
                            c.secondInput.setText("");
                            c.amountInput.clearFocus();
                            c.firstInput.requestFocus();
                        }
                        break;
                    }
                } else {
                    message = "Please select A valid number";
                }
                Toast.makeText(c, message, Toast.LENGTH_SHORT).show();
                break;
            }
            case 19: { // select second tab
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
                t0_2.u(new StringBuilder(), ((group_jodi) a).totalAmount, "", ((group_jodi) a).totalView);
                break;
            }
            case 20: { // add a jodi bulk bet
                jodi_bulk jb = (jodi_bulk) target;
                if (t0_2.x(jb.numberInput) || !jb.validNumbers.contains(jb.numberInput.getText().toString())) {
                    jb.numberInput.setError("Enter valid number");
                } else if (t0_2.x(jb.amountInput) || t0_2.g(jb.amountInput) < ActivityHelpers.readIntPreference(new StringBuilder(), AppConstants.defaultMinBetAmount, "", jb.getSharedPreferences("cuevasoft", 0), "min_single_bet_amount")) {
                    BetErrorHelper.showAmountError(jb);
                } else {
                    ActivityHelpers.addTextToList(jb.numberInput, jb.numbers);
                    ActivityHelpers.addTextToList(jb.amountInput, jb.amounts);
                    if (jb.game.equals("jodi")) {
                        jb.types.add("");
                    } else {
                        jb.types.add(jb.session == 0 ? "OPEN" : "CLOSE");
                    }
                    BidHistoryAdapter mAdapter = new BidHistoryAdapter(jb.numbers, jb.amounts, jb.types, jb);
                    t0_2.o(1, jb.betList);
                    jb.betList.setAdapter(mAdapter);
                    ActivityHelpers.setCountText(jb.numbers, new StringBuilder(), "", jb.countView);
                    jb.totalAmount = 0;
                    for (int i = 0; i < jb.amounts.size(); i++) {
                        jb.totalAmount = Integer.parseInt(jb.amounts.get(i)) + jb.totalAmount;
                    }
                    t0_2.u(new StringBuilder(), jb.totalAmount, "", jb.totalView);
                    jb.numberInput.setText("");
                    jb.amountInput.setText("");
                }
                break;
            }
            case 21: { // login
                login a = (login) target;
                a.attemptLogin();
                break;
            }
            case 22: { // submit login form
                login2 a = (login2) target;
                if (t0_2.x(a.mobileInput)) {
                    a.mobileInput.setError("Enter mobile number");
                } else if (t0_2.x(a.passwordInput)) {
                    a.passwordInput.setError("Enter password");
                } else {
                    (a.progressDialog = new ProgressDialogHelper(a)).show();
                    RequestQueue queue = Volley.newRequestQueue(a.getApplicationContext());
                    Request<?> r6 = new LoginRequest(a, UrlBuilder.append(new StringBuilder(), AppConstants.baseUrl, "login"), new Login2ResponseListener(a), new CallbackDispatcher(26, a));
                    r6.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
                    queue.add(r6);
                }
                break;
            }
            case 23: { // submit single bets
                single_bet c = (single_bet) target;
                c.betConfirm.showBetConfirm(c.market, c.totalAmount, c.numbers, c.amounts, c.sessions, c.market);
                break;
            }
            case 24: { // open double patti game
                starline_games sg = (starline_games) target;
                int i = 268435456;
                sg.prepareGameLaunch();
                sg.startActivity(new Intent(sg, SpMotor.class).putExtra("market", sg.market).putExtra("list", sg.numberList).putExtra("game", "doublepatti").putExtra("timing", sg.timing).setFlags(i));
                break;
            }
            case 25: { // open starline game history
                Context c = (starline_timings) target;
                int i = 268435456;
                c.startActivity(new Intent(c, GameHistory.class).putExtra("type", "starline").setFlags(i));
                break;
            }
            default: { // leave the thank-you screen
                thankyou c = (thankyou) target;
                Intent i;
                if (c.market.equals("")) {
                    i = new Intent(c, MainActivity.class);
                } else {
                    i = new Intent(c, games.class);
                    i.putExtra("is_open", c.isOpen);
                    i.putExtra("is_close", c.isClose);
                    i.putExtra("market", c.market);
                }
                i.setFlags(268435456);
                c.startActivity(i);
                c.finish();
                break;
            }
        }
    }
}

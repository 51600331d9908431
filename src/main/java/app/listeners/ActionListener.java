/*
 * Routes many unrelated callbacks through one class: each instance holds a kind number and a
 * target object, and every callback method switches on kind, casts target to the screen that kind
 * belongs to and acts on it. The same object can serve as a media3 listener event, an
 * activity-result callback, a Volley response or error listener, or a Play services task listener,
 * so one constructor call can be handed to any of these APIs. Nothing is shared beyond the two
 * final fields, and no call order is needed. A kind that a method does not list falls to that
 * method's default branch, so kind and target must be paired to match the branch the chosen
 * callback will take.
 */
package app.listeners;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Toast;

import androidx.media3.common.Player;
import androidx.media3.common.Tracks;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.ui.AppConstants;
import app.ui.OtpTimer;
import app.util.UiHelper;

import androidx.media3.common.util.ListenerSet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.evveza.androidmatkaa.ForgotPassword;
import com.evveza.androidmatkaa.GameHistory;
import com.evveza.androidmatkaa.LoginUsername;
import com.evveza.androidmatkaa.MainActivity;
import com.evveza.androidmatkaa.Notifications;
import com.evveza.androidmatkaa.ResultHistory;
import com.evveza.androidmatkaa.SpMotor;
import com.evveza.androidmatkaa.TransferCoin;
import com.evveza.androidmatkaa.Videos;
import com.evveza.androidmatkaa.Wallet;
import com.evveza.androidmatkaa.earn;
import com.evveza.androidmatkaa.howot;
import com.evveza.androidmatkaa.jodi_bulk;
import com.evveza.androidmatkaa.ledger;
import com.evveza.androidmatkaa.login2;
import com.evveza.androidmatkaa.notice;
import com.evveza.androidmatkaa.played;
import com.evveza.androidmatkaa.signup;
import com.evveza.androidmatkaa.starline_markets;
import com.evveza.androidmatkaa.starline_timings;
import com.evveza.androidmatkaa.videos_nav;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ActionListener implements ListenerSet.Event, OnCompleteListener, Response.ErrorListener, ActivityResultCallback<ActivityResult>, Response.Listener {
    /**
     * Selects the branch in each callback; the same number means different screens in different
     * methods, e.g. 21 is the login result in onActivityResult but falls to the signup default in
     * onResponse.
     */
    public final int kind;
    /**
     * Cast by each branch to its own type; a kind paired with a target of another type fails with
     * ClassCastException at that cast.
     */
    public final Object target;

    public ActionListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Ignores kind: the Tracks held in target is passed to whichever Player.Listener ListenerSet
     * hands in, so one instance can be dispatched to every registered listener.
     */
    @Override
    public void invoke(Object obj) {
        ((Player.Listener) obj).onTracksChanged((Tracks) this.target);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Every case acts only when resultCode is Activity.RESULT_OK; any other
        // result leaves the screen untouched.
        switch (kind) {
            case 10:
                Notifications notifications = (Notifications) this.target;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    notifications.refresh();
                    return;
                }
                return;
            case 11:
                ResultHistory resultHistory = (ResultHistory) this.target;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    resultHistory.reload();
                    return;
                }
                return;
            case 12:
                SpMotor spMotor = (SpMotor) this.target;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    spMotor.refresh();
                    return;
                }
                return;
            case 13:
                TransferCoin transferCoin = (TransferCoin) this.target;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    transferCoin.refresh();
                    return;
                }
                return;
            // Catches every kind not listed in this switch, e.g. 14 or 24, so those must be built
            // with a videos_nav target; placing default before later cases does not change which
            // cases match.
            default:
                videos_nav videosNav = (videos_nav) this.target;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    videosNav.refresh();
                    return;
                }
                return;
            case 16:
                Wallet wallet = (Wallet) this.target;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    wallet.refresh();
                    return;
                }
                return;
            case 19:
                jodi_bulk jodiBulk = (jodi_bulk) this.target;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    jodiBulk.refresh();
                    return;
                }
                return;
            case 21:
                // Proceeds only when the returned intent carries "verification" equal to
                // "success"; a missing intent, a missing extra or any other value leaves the login
                // screen as it was.
                login2 login = (login2) this.target;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    if (intent != null && intent.hasExtra("verification")) {
                        if (intent.getStringExtra("verification").equals("success")) {
                            // Each apply writes the editor's pending changes, so the four values
                            // reach the "cuevasoft" preferences one at a time; the mobile number
                            // is read from the input field, while name and email come from fields
                            // the login screen already holds.
                            SharedPreferences.Editor edit = login.getSharedPreferences("cuevasoft", 0).edit();
                            edit.putString("mobile", login.mobileInput.getText().toString()).apply();
                            edit.putString("login", "true").apply();
                            edit.putString("name", login.name).apply();
                            edit.putString("email", login.email).apply();
                            // An empty username opens MainActivity; any other value, even one made
                            // only of spaces, opens LoginUsername.
                            Intent nextIntent = login.username.equals("") ? new Intent(login.getApplicationContext(), MainActivity.class) : new Intent(login.getApplicationContext(), LoginUsername.class);
                            // setFlags on the next line replaces these flags with FLAG_ACTIVITY_NEW_TASK alone.
                            nextIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            login.startActivity(nextIntent);
                            // Finishing here removes the login screen, so pressing back from the
                            // next screen does not return to it.
                            login.finish();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 23:
                played playedActivity = (played) this.target;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    playedActivity.reload();
                    return;
                }
                return;
            case 25:
                starline_markets starlineMarkets = (starline_markets) this.target;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    starlineMarkets.refresh();
                    return;
                }
                return;
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Every branch prints the stack trace and closes the screen's progress dialog; all except
        // kind 14 also show the same short connection toast.
        switch (kind) {
            case 7:
                ForgotPassword forgotPassword = (ForgotPassword) this.target;
                volleyError.printStackTrace();
                forgotPassword.loadingDialog.dismiss();
                Toast.makeText(forgotPassword.activity, "Check your internet connection", 0).show();
                return;
            case 8:
                GameHistory gameHistory = (GameHistory) this.target;
                gameHistory.progressView.dismiss();
                volleyError.printStackTrace();
                gameHistory.progressView.dismiss();
                Toast.makeText(gameHistory, "Check your internet connection", 0).show();
                return;
            case 14:
                ((ProgressDialog) this.target).dismiss();
                volleyError.printStackTrace();
                if (volleyError.networkResponse != null) {
                    Log.e("error", new String(volleyError.networkResponse.data));
                }
                return;
            case 15:
                Videos videos = (Videos) this.target;
                volleyError.printStackTrace();
                videos.loadingDialog.dismiss();
                Toast.makeText(videos, "Check your internet connection", 0).show();
                return;
            default:
                // Any kind other than 7, 8, 14 and 15 lands here and needs a howot target.
                howot howotActivity = (howot) this.target;
                volleyError.printStackTrace();
                howotActivity.loadingDialog.dismiss();
                Toast.makeText(howotActivity, "Check your internet connection", 0).show();
                return;
        }
    }

    @Override
    public void onResponse(Object obj) {
        switch (kind) {
            case 17:
                earn earnActivity = (earn) this.target;
                // The dialog is closed before parsing, so it is gone even when the body is not
                // JSON; the catch repeats the dismiss on the failure path.
                earnActivity.progressDialog.dismiss();
                try {
                    // The body is parsed once per field; a missing "data" throws before the code
                    // is stored, keeping any earlier code, while a missing "code" makes optString
                    // return null, which the editor treats as removing the key.
                    earnActivity.dataText.setText(new JSONObject((String) obj).getString("data"));
                    // The account's own referral code, which the share button (ClickDispatcher2 19) sends.
                    earnActivity.getSharedPreferences("cuevasoft", 0).edit().putString("code", new JSONObject((String) obj).optString("code", null)).apply();
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    earnActivity.progressDialog.dismiss();
                    return;
                }
            case 20:
                // Builds four parallel lists in which index i holds the date, amount, remark and
                // type of the i-th entry; e.g. a "data" array of two entries gives four lists of
                // length two.
                ledger ledgerActivity = (ledger) this.target;
                String ledgerResponse = (String) obj;
                Log.e("edsa", "efsdc" + ledgerResponse);
                ledgerActivity.loadingDialog.dismiss();
                try {
                    JSONObject ledgerJson = new JSONObject(ledgerResponse);
                    ArrayList types = new ArrayList();
                    ArrayList dates = new ArrayList();
                    ArrayList remarks = new ArrayList();
                    ArrayList amounts = new ArrayList();
                    JSONArray entries = ledgerJson.getJSONArray("data");
                    // A missing field in any entry throws mid-loop, so showEntries is skipped for
                    // the whole response and the partly filled lists are dropped.
                    for (int index = 0; entries.length() > index; index++) {
                        JSONObject entry = entries.getJSONObject(index);
                        dates.add(entry.getString("date"));
                        amounts.add(entry.getString("amount"));
                        remarks.add(entry.getString("remark"));
                        types.add(entry.getString("type"));
                    }
                    // The four lists are handed to the ledger's list.
                    ledgerActivity.showEntries(dates, amounts, remarks, types);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    ledgerActivity.loadingDialog.dismiss();
                    return;
                }
            case 22:
                notice noticeActivity = (notice) this.target;
                noticeActivity.loadingDialog.dismiss();
                try {
                    // The "content" string is loaded as HTML with no base URL and no history URL.
                    noticeActivity.webView.loadDataWithBaseURL(null, new JSONObject((String) obj).getString("content"), "text/html", "utf-8", null);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body without "content" is parsed again for error handling; if it is not
                    // JSON at all it gets the general message.
                    try {
                        AppConstants.showError(noticeActivity, new JSONObject((String) obj));
                    } catch (JSONException parseError) {
                        AppConstants.showError(noticeActivity, new JSONObject());
                    }
                    noticeActivity.loadingDialog.dismiss();
                    return;
                }
            default:
                // Any kind other than 17, 20 and 22 is treated as the signup screen's reply.
                signup signupActivity = (signup) this.target;
                String signupResponse = (String) obj;
                Log.e("response", signupResponse);
                signupActivity.progressDialog.dismiss();
                try {
                    JSONObject signupJson = new JSONObject(signupResponse);
                    if (signupJson.getBoolean("success")) {
                        Toast.makeText(signupActivity, signupJson.getString("message"), 0).show();
                        // The old countdown is cancelled before a new OtpTimer starts, so a
                        // repeated success reply does not leave two countdowns running on the same
                        // screen.
                        CountDownTimer countDownTimer = signupActivity.timer;
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        signupActivity.timer = new OtpTimer(signupActivity).start();
                    } else {
                        // A false "success" hands the whole JSON object to showError to report.
                        AppConstants.showError(signupActivity, signupJson);
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    signupActivity.progressDialog.dismiss();
                    return;
                }
        }
    }

    @Override
    public void onComplete(Task task) {
        // The task's outcome is never read, so the flag is stored whether the task succeeded or
        // failed; kind 9 writes "result" as "0", and any other kind writes "starline" as "1".
        switch (kind) {
            case 9:
                UiHelper.storeFlag(((MainActivity) this.target).preferences, "result", "0");
                return;
            default:
                UiHelper.storeFlag(((starline_timings) this.target).preferences, "starline", "1");
                return;
        }
    }
}

package app.listeners;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.UiHelper;

import common.Player;
import common.Tracks;

import fcm.WakeLockHolder;

import persistence.SQLiteEventStore;

import result.ActivityResult;
import result.ActivityResultCallback;

import runtime.TransportContext;

import scheduling.WorkInitializer;

import session.SessionManager;

import synchronization.SynchronizationGuard;

import tasks.OnCompleteListener;
import tasks.Task;

import app.ui.AppConstants;
import app.ui.OtpTimer;

import util.ListenerSet;

import volley.Response;
import volley.VolleyError;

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

/**
 * One object serves many callback interfaces; kind picks the branch and target is cast to the type
 * that branch expects, so a kind paired with the wrong target fails with ClassCastException.
 */
public final class ActionListener implements ListenerSet.Event, SessionManager.SessionCallback, SynchronizationGuard.CriticalSection, SQLiteEventStore.Function, OnCompleteListener, Response.ErrorListener, ActivityResultCallback, Response.Listener {
    public final int kind;
    public final Object target;

    public ActionListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void invoke(Object obj) {
        ((Player.Listener) obj).onTracksChanged((Tracks) this.target);
    }

    @Override
    public void onActivityResult(Object obj) {
        // Every case acts only when resultCode is -1, which is Activity.RESULT_OK; any other
        // result leaves the screen untouched.
        switch (kind) {
            case 10:
                Notifications notifications = (Notifications) this.target;
                if (((ActivityResult) obj).resultCode == -1) {
                    notifications.refresh();
                    return;
                }
                return;
            case 11:
                ResultHistory resultHistory = (ResultHistory) this.target;
                if (((ActivityResult) obj).resultCode == -1) {
                    resultHistory.reload();
                    return;
                }
                return;
            case 12:
                SpMotor spMotor = (SpMotor) this.target;
                if (((ActivityResult) obj).resultCode == -1) {
                    spMotor.refresh();
                    return;
                }
                return;
            case 13:
                TransferCoin transferCoin = (TransferCoin) this.target;
                if (((ActivityResult) obj).resultCode == -1) {
                    transferCoin.refresh();
                    return;
                }
                return;
            // default sits mid-switch but still only catches kinds not listed, including those
            // after it such as 16, 19, 21, 23 and 25 go to their own cases.
            default:
                videos_nav videosNav = (videos_nav) this.target;
                if (((ActivityResult) obj).resultCode == -1) {
                    videosNav.refresh();
                    return;
                }
                return;
            case 16:
                Wallet wallet = (Wallet) this.target;
                if (((ActivityResult) obj).resultCode == -1) {
                    wallet.refresh();
                    return;
                }
                return;
            case 19:
                jodi_bulk jodiBulk = (jodi_bulk) this.target;
                if (((ActivityResult) obj).resultCode == -1) {
                    jodiBulk.refresh();
                    return;
                }
                return;
            case 21:
                login2 login = (login2) this.target;
                if (((ActivityResult) obj).resultCode == -1) {
                    Intent intent = ((ActivityResult) obj).data;
                    // A missing extra or any value other than "success" ends quietly, with no
                    // preferences written and no navigation.
                    if (intent != null && intent.hasExtra("verification")) {
                        if (intent.getStringExtra("verification").equals("success")) {
                            // Each put is followed by its own apply, so every value is written
                            // asynchronously as soon as it is set.
                            SharedPreferences.Editor edit = login.getSharedPreferences("cuevasoft", 0).edit();
                            edit.putString("mobile", login.mobileInput.getText().toString()).apply();
                            edit.putString("login", "true").apply();
                            edit.putString("name", login.name).apply();
                            edit.putString("email", login.email).apply();
                            // An empty username goes straight to MainActivity; any other value
                            // routes through LoginUsername first.
                            Intent nextIntent = login.username.equals("") ? new Intent(login.getApplicationContext(), MainActivity.class) : new Intent(login.getApplicationContext(), LoginUsername.class);
                            // 335544320 is FLAG_ACTIVITY_NEW_TASK plus FLAG_ACTIVITY_CLEAR_TOP,
                            // but setFlags on the next line replaces it with 268435456,
                            // FLAG_ACTIVITY_NEW_TASK alone.
                            nextIntent.addFlags(335544320);
                            nextIntent.setFlags(268435456);
                            login.startActivity(nextIntent);
                            // finish removes this screen so back does not return to it.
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
                if (((ActivityResult) obj).resultCode == -1) {
                    playedActivity.reload();
                    return;
                }
                return;
            case 25:
                starline_markets starlineMarkets = (starline_markets) this.target;
                if (((ActivityResult) obj).resultCode == -1) {
                    starlineMarkets.refresh();
                    return;
                }
                return;
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Every branch hides its progress UI before showing the message, so the screen does not
        // stay blocked after a failed request.
        switch (kind) {
            case 7:
                ForgotPassword forgotPassword = (ForgotPassword) this.target;
                volleyError.printStackTrace();
                forgotPassword.loadingDialog.hideDialog();
                Toast.makeText(forgotPassword.context, "Check your internet connection", 0).show();
                return;
            case 8:
                GameHistory gameHistory = (GameHistory) this.target;
                gameHistory.progressView.hide();
                volleyError.printStackTrace();
                gameHistory.progressView.hide();
                Toast.makeText(gameHistory, "Check your internet connection", 0).show();
                return;
            case 14:
                ((ProgressDialog) this.target).dismiss();
                volleyError.printStackTrace();
                // networkResponse is null for errors that never got a reply, such as timeouts or
                // no connection.
                Log.e("error", new String(volleyError.networkResponse.data));
                return;
            case 15:
                Videos videos = (Videos) this.target;
                volleyError.printStackTrace();
                videos.loadingDialog.hideDialog();
                Toast.makeText(videos, "Check your internet connection", 0).show();
                return;
            // default covers any kind not listed above and treats target as howot.
            default:
                howot howotActivity = (howot) this.target;
                volleyError.printStackTrace();
                howotActivity.loadingDialog.hideDialog();
                Toast.makeText(howotActivity, "Check your internet connection", 0).show();
                return;
        }
    }

    /**
     * Runs inside a database transaction given by the store; it clears dropped-event counts and
     * stamps the upload time from the store's clock.
     */
    @Override
    public Object apply(Object obj) {
        SQLiteEventStore eventStore = (SQLiteEventStore) this.target;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        database.compileStatement("DELETE FROM log_event_dropped").execute();
        // The time is concatenated as a number into the SQL, so it must stay a numeric millisecond
        // value.
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.wallClock.getTime()).execute();
        return null;
    }

    /**
     * Runs under the synchronization guard; each active context loaded from the store is scheduled
     * again with attempt number 1.
     */
    @Override
    public Object execute() {
        WorkInitializer initializer = (WorkInitializer) this.target;
        for (TransportContext context : initializer.store.loadActiveContexts()) {
            initializer.scheduler.schedule(context, 1);
        }
        return null;
    }

    @Override
    public void onResponse(Object obj) {
        // Every case hides the loading dialog before parsing, so a parse failure still leaves the
        // UI usable.
        switch (kind) {
            case 17:
                earn earnActivity = (earn) this.target;
                earnActivity.loadingDialog.hideDialog();
                try {
                    earnActivity.dataText.setText(new JSONObject((String) obj).getString("data"));
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    earnActivity.loadingDialog.hideDialog();
                    return;
                }
            case 20:
                ledger ledgerActivity = (ledger) this.target;
                String ledgerResponse = (String) obj;
                Log.e("edsa", "efsdc" + ledgerResponse);
                ledgerActivity.loadingDialog.hideDialog();
                try {
                    JSONObject ledgerJson = new JSONObject(ledgerResponse);
                    ArrayList types = new ArrayList();
                    ArrayList dates = new ArrayList();
                    ArrayList remarks = new ArrayList();
                    ArrayList amounts = new ArrayList();
                    JSONArray entries = ledgerJson.getJSONArray("data");
                    // Fields are read in the order date, amount, remark, type; a missing key
                    // throws JSONException and ends the loop.
                    for (int index = 0; entries.length() > index; index++) {
                        JSONObject entry = entries.getJSONObject(index);
                        dates.add(entry.getString("date"));
                        amounts.add(entry.getString("amount"));
                        remarks.add(entry.getString("remark"));
                        types.add(entry.getString("type"));
                    }
                    // The four lists are built but not handed anywhere before returning.
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    ledgerActivity.loadingDialog.hideDialog();
                    return;
                }
            case 22:
                notice noticeActivity = (notice) this.target;
                noticeActivity.loadingDialog.hideDialog();
                try {
                    noticeActivity.webView.loadDataWithBaseURL(null, new JSONObject((String) obj).getString("content"), "text/html", "utf-8", null);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body without "content" is parsed again for error handling; if it is not
                    // JSON at all the failure turns into a RuntimeException.
                    try {
                        AppConstants.handleError(noticeActivity, new JSONObject((String) obj));
                    } catch (JSONException parseError) {
                        throw new RuntimeException(parseError);
                    }
                    noticeActivity.loadingDialog.hideDialog();
                    return;
                }
            default:
                signup signupActivity = (signup) this.target;
                String signupResponse = (String) obj;
                Log.e("response", signupResponse);
                signupActivity.loadingDialog.hideDialog();
                try {
                    JSONObject signupJson = new JSONObject(signupResponse);
                    // A missing "success" key throws and lands in the catch, same as malformed
                    // JSON.
                    if (signupJson.getBoolean("success")) {
                        Toast.makeText(signupActivity, signupJson.getString("message"), 0).show();
                        CountDownTimer countDownTimer = signupActivity.timer;
                        // Any running OTP countdown is cancelled first so two timers never run at
                        // once on this screen.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        signupActivity.timer = new OtpTimer(signupActivity).start();
                    } else {
                        AppConstants.handleError(signupActivity, signupJson);
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    signupActivity.loadingDialog.hideDialog();
                    return;
                }
        }
    }

    @Override
    public void onComplete(Task task) {
        switch (kind) {
            case 6:
                // Releases the wake lock held for this intent once the task finishes, whatever its
                // outcome.
                WakeLockHolder.completeWakefulIntent((Intent) this.target);
                return;
            case 9:
                UiHelper.storeFlag(((MainActivity) this.target).preferences, "result", "0");
                return;
            // default treats target as starline_timings and stores "1" under "starline".
            default:
                UiHelper.storeFlag(((starline_timings) this.target).preferences, "starline", "1");
                return;
        }
    }
}

/*
 * Dispatches many unrelated callbacks through one class: each instance is built with a kind number
 * and a target, and every callback method switches on kind, casts target to the matching screen or
 * value and acts on it. One object can act as a media3 listener event or consumer, an
 * activity-result callback, a Volley response or error listener, or a Play services task listener.
 * No state is kept beyond the two final fields. A kind a method does not list falls to that
 * method's default branch, so the target must be of the type that branch casts to; e.g. kind 28
 * given to onActivityResult would be cast to single_panna_bulk.
 */
package app.listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ActivityHelpers;
import androidx.recyclerview.widget.GridLayoutManager;

import actions.ResultSubscribeListener;

import androidx.media3.common.Player;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import androidx.media3.common.text.CueGroup;

import app.ui.AppLock;
import app.ui.DialogActionClickListener;
import app.ui.HistoryAdapter;
import app.util.UiHelper;

import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.apna555.R;
import com.google.firebase.messaging.FirebaseMessaging;
import com.evveza.androidmatkaa.DelhiGames;
import com.evveza.androidmatkaa.MainActivity;
import com.evveza.androidmatkaa.OddEven;
import com.evveza.androidmatkaa.ReoverAccount;
import com.evveza.androidmatkaa.Settings;
import com.evveza.androidmatkaa.SpDpTp;
import com.evveza.androidmatkaa.Wallet;
import com.evveza.androidmatkaa.bank_history;
import com.evveza.androidmatkaa.betting;
import com.evveza.androidmatkaa.charts;
import com.evveza.androidmatkaa.earn;
import com.evveza.androidmatkaa.funds;
import com.evveza.androidmatkaa.group_jodi;
import com.evveza.androidmatkaa.jodi_betting;
import com.evveza.androidmatkaa.language;
import com.evveza.androidmatkaa.login;
import com.evveza.androidmatkaa.ledger;
import com.evveza.androidmatkaa.main_bulk;
import com.evveza.androidmatkaa.my_bids;
import com.evveza.androidmatkaa.notice;
import com.evveza.androidmatkaa.profile;
import com.evveza.androidmatkaa.single_panna_bulk;
import com.evveza.androidmatkaa.splash;
import com.evveza.androidmatkaa.starline_timings;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResultListener implements ListenerSet.Event, Consumer, ActivityResultCallback<ActivityResult>, Response.Listener, OnCompleteListener, Response.ErrorListener {
    /**
     * Chooses the branch in each callback; numbers are only meaningful per method, e.g. 17 is the
     * earn screen's error in onErrorResponse but would reach the Wallet default in onResponse.
     */
    public final int kind;
    /**
     * Cast by each branch to its own type; a wrong pairing fails with ClassCastException.
     */
    public final Object target;

    public ResultListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Only kind 2 does work: the exception held in target is reported as a DRM session manager
     * error to each EventDispatcher passed in.
     */
    @Override
    public void accept(Object obj) {
        switch (kind) {
            case 2:
                ((DrmSessionEventListener.EventDispatcher) obj).drmSessionManagerError((Exception) this.target);
                return;
            default:
                // always ends in a NullPointerException
                throw null;
        }
    }

    /**
     * Ignores kind and delivers the CueGroup held in target to each Player.Listener passed in.
     */
    @Override
    public void invoke(Object obj) {
        ((Player.Listener) obj).onCues((CueGroup) this.target);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Each branch refreshes its screen only when the result code is RESULT_OK; any other code
        // is ignored.
        switch (kind) {
            case 7:
                DelhiGames delhiGames = (DelhiGames) this.target;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    delhiGames.refresh();
                    return;
                }
                return;
            case 8:
                OddEven oddEven = (OddEven) this.target;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    oddEven.refresh();
                    return;
                }
                return;
            // Kinds not listed here, e.g. 9 or 12, land in this branch and need a
            // single_panna_bulk target.
            default:
                single_panna_bulk singlePannaBulk = (single_panna_bulk) this.target;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    singlePannaBulk.refresh();
                    return;
                }
                return;
            case 11:
                SpDpTp spDpTp = (SpDpTp) this.target;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    spDpTp.refresh();
                    return;
                }
                return;
            case 13:
                bank_history bankHistory = (bank_history) this.target;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    bankHistory.refresh();
                    return;
                }
                return;
            case 14:
                betting bettingActivity = (betting) this.target;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    bettingActivity.refresh();
                    return;
                }
                return;
            case 15:
                charts chartsActivity = (charts) this.target;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    chartsActivity.refresh();
                    return;
                }
                return;
            case 18:
                funds fundsActivity = (funds) this.target;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    fundsActivity.refresh();
                    return;
                }
                return;
            case 19:
                group_jodi groupJodi = (group_jodi) this.target;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    groupJodi.refresh();
                    return;
                }
                return;
            case 20:
                jodi_betting jodiBetting = (jodi_betting) this.target;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    jodiBetting.refresh();
                    return;
                }
                return;
            case 21:
                language languageActivity = (language) this.target;
                // Because && stops at the first false operand, acquireLock is called only for an
                // OK result; when it returns false no dialog is built.
                if (result.getResultCode() == Activity.RESULT_OK && AppLock.acquireLock()) {
                    SharedPreferences sharedPreferences = languageActivity.getSharedPreferences("cuevasoft", 0);
                    // A PIN that was asked for but never stored skips the dialog: is_pin_asked
                    // "true" with mpin "" returns here, while any non-empty mpin, or is_pin_asked
                    // not "true", goes on to show it.
                    if (sharedPreferences.getString("is_pin_asked", "").equals("true") && sharedPreferences.getString("mpin", "").equals("")) {
                        return;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(languageActivity);
                    // Inflates the session message layout and gives its close button a
                    // DialogActionClickListener of kind 7 that holds this dialog, so the button
                    // can act on it.
                    View view = LayoutInflater.from(languageActivity).inflate(R.layout.session_msg, null);
                    TextView closeButton = (TextView) view.findViewById(R.id.close);
                    Dialog dialog = ActivityHelpers.buildDialog(builder, view, false);
                    closeButton.setOnClickListener(new DialogActionClickListener(languageActivity, 7, dialog));
                    // The transparent window background leaves only the inflated layout's own
                    // drawing visible.
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.show();
                    return;
                }
                return;
            case 23:
                main_bulk mainBulk = (main_bulk) this.target;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    mainBulk.refresh();
                    return;
                }
                return;
            case 24:
                my_bids myBids = (my_bids) this.target;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    myBids.refresh();
                    return;
                }
                return;
            case 26:
                profile profileActivity = (profile) this.target;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    profileActivity.refresh();
                    return;
                }
                return;
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Each branch prints the trace, closes its dialog and shows the same connection toast;
        // kinds other than 17 and 22 need a notice target.
        switch (kind) {
            case 17:
                earn earnActivity = (earn) this.target;
                volleyError.printStackTrace();
                earnActivity.progressDialog.dismiss();
                Toast.makeText(earnActivity, "Check your internet connection", 0).show();
                return;
            case 22:
                ledger ledgerActivity = (ledger) this.target;
                volleyError.printStackTrace();
                ledgerActivity.loadingDialog.dismiss();
                Toast.makeText(ledgerActivity, "Check your internet connection", 0).show();
                return;
            default:
                notice noticeActivity = (notice) this.target;
                volleyError.printStackTrace();
                noticeActivity.loadingDialog.dismiss();
                Toast.makeText(noticeActivity, "Check your internet connection", 0).show();
                return;
        }
    }

    @Override
    public void onResponse(Object obj) {
        switch (kind) {
            case 9:
                // A true "success" clears the app lock, saves the account and moves to
                // MainActivity; false shows the OTP toast; a body that is not JSON or lacks
                // "success" only closes the dialog again.
                ReoverAccount recoverActivity = (ReoverAccount) this.target;
                String recoverResponse = (String) obj;
                recoverActivity.progressDialog.dismiss();
                try {
                    JSONObject recoverJson = new JSONObject(recoverResponse);
                    if (recoverJson.getBoolean("success")) {
                        AppLock.setLocked(Boolean.FALSE);
                        SharedPreferences.Editor edit = recoverActivity.getSharedPreferences("cuevasoft", 0).edit();
                        // Each value is applied as soon as it is put, so a missing key stops the
                        // saving at that point but keeps what came before; e.g. no "name" leaves
                        // mobile and login saved without session or mpin, and MainActivity still
                        // opens after the toast.
                        try {
                            edit.putString("mobile", recoverJson.getString("mobile")).apply();
                            edit.putString("login", "true").apply();
                            edit.putString("name", recoverJson.getString("name")).apply();
                            edit.putString("session", recoverJson.getString("api_token")).apply();
                            edit.putString("mpin", recoverActivity.mpinInput.getText().toString()).apply();
                        } catch (JSONException e) {
                            Toast.makeText(recoverActivity, "Facing some error on recovering the account, try again or login", 0).show();
                            e.printStackTrace();
                        }
                        Intent intent = new Intent(recoverActivity.getApplicationContext(), MainActivity.class);
                        // addFlags ORs into the existing flags, so the second call adds nothing
                        // and the intent carries NEW_TASK with CLEAR_TOP; finishing afterwards
                        // removes the recovery screen from the back stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        recoverActivity.startActivity(intent);
                        recoverActivity.finish();
                        return;
                    }
                    Toast.makeText(recoverActivity.getApplicationContext(), "OTP does not match", 0).show();
                    return;
                } catch (JSONException error) {
                    error.printStackTrace();
                    recoverActivity.progressDialog.dismiss();
                    return;
                }
            case 25:
                login loginActivity = (login) this.target;
                loginActivity.progressDialog.dismiss();
                // A body that is not JSON or lacks "mode" leaves mode and the name field as they
                // were; e.g. mode 1 hides the name field, mode 2 shows it.
                try {
                    // Mode 1 logs the number in with its password; any other signs it up, which
                    // asks for the name too.
                    loginActivity.mode = new JSONObject((String) obj).getInt("mode");
                    loginActivity.nameInput.setVisibility(loginActivity.mode == 1 ? View.GONE : View.VISIBLE);
                } catch (JSONException error) {
                    error.printStackTrace();
                }
                return;
            default:
                // Any kind other than 9 and 25 is treated as the wallet history reply and needs a
                // Wallet target.
                Wallet wallet = (Wallet) this.target;
                wallet.loadingDialog.dismiss();
                String walletResponse = (String) obj;
                Log.e("edsa", "efsdc" + walletResponse);
                try {
                    JSONObject walletJson = new JSONObject(walletResponse);
                    ArrayList amounts = new ArrayList();
                    ArrayList remarks = new ArrayList();
                    ArrayList dates = new ArrayList();
                    JSONArray entries = walletJson.getJSONArray("data");
                    // Fills three parallel lists in which index i holds the amount, remark and
                    // date of the i-th entry; a missing field in any entry throws, and nothing is
                    // shown for that response.
                    for (int index = 0; index < entries.length(); index++) {
                        JSONObject entry = entries.getJSONObject(index);
                        amounts.add(entry.getString("amount"));
                        remarks.add(entry.getString("remark"));
                        dates.add(entry.getString("date"));
                    }
                    // The adapter takes remarks first, then amounts, then dates; a new adapter and
                    // a one-column grid layout replace the previous ones on every reply, so the
                    // list shows only the latest response.
                    HistoryAdapter historyAdapter = new HistoryAdapter(remarks, amounts, dates);
                    wallet.recyclerView.setLayoutManager(new GridLayoutManager(wallet, 1));
                    wallet.recyclerView.setAdapter(historyAdapter);
                    return;
                } catch (JSONException error) {
                    error.printStackTrace();
                    wallet.loadingDialog.dismiss();
                    return;
                }
        }
    }

    @Override
    public void onComplete(Task task) {
        // The task's outcome is never read, so each branch stores its flag whether the task
        // succeeded or failed.
        switch (kind) {
            case 10:
                // Kind 10 stores "all" as "0" through the shared helper.
                UiHelper.storeFlag(((Settings) this.target).preferences, "all", "0");
                return;
            case 28:
                splash splashActivity = (splash) this.target;
                // The splash writes "all" as "1" directly, then subscribes to the "result" topic
                // and chains a ResultSubscribeListener of kind 27 to handle that second task's
                // completion.
                splashActivity.preferences.edit().putString("all", "1").apply();
                FirebaseMessaging.getInstance().subscribeToTopic("result").addOnCompleteListener(new ResultSubscribeListener(27, splashActivity));
                return;
            default:
                // Any kind except 10 and 28 stores "starline" as "0".
                UiHelper.storeFlag(((starline_timings) this.target).preferences, "starline", "0");
                return;
        }
    }
}

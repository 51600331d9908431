package app.callbacks2;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import app.callbacks.Resource;
import app.ui.AppConstants;
import app.ui.DismissListener;
import app.ui.OtpCountDownTimer;

import com.apna555.R;
import com.google.firebase.messaging.FirebaseMessaging;
import com.evveza.androidmatkaa.AllinOne;
import com.evveza.androidmatkaa.BettingGroup;
import com.evveza.androidmatkaa.CrossingJodi;
import com.evveza.androidmatkaa.DelhiJodiMarkets;
import com.evveza.androidmatkaa.FamilySangam;
import com.evveza.androidmatkaa.ForgotPassword;
import com.evveza.androidmatkaa.MainActivity;
import com.evveza.androidmatkaa.ReoverAccount;
import com.evveza.androidmatkaa.Videos;
import com.evveza.androidmatkaa.WithdrawDetails;
import com.evveza.androidmatkaa.bazar;
import com.evveza.androidmatkaa.chart_menu;
import com.evveza.androidmatkaa.crossing;
import com.evveza.androidmatkaa.deposit_money;
import com.evveza.androidmatkaa.earn;
import com.evveza.androidmatkaa.game_Rates;
import com.evveza.androidmatkaa.howot;
import com.evveza.androidmatkaa.login2;
import com.evveza.androidmatkaa.rate;
import com.evveza.androidmatkaa.signup;
import com.evveza.androidmatkaa.single_bet;

import appcore.AppComponent;
import config.CacheHolder;
import eventstore.SqlStore;
import extractor.BinarySeeker;
import extractor.SeekTable;
import mediacommon.MediaEntry;
import mediacommon.PlayerApi;
import mediacommon.TrackSet;
import mediautil.ListenerRegistry;
import mediautil.MediaUtil;
import metrics.MetricsSnapshot;
import network.RequestError;
import network.RequestResult;
import result.ActivityOutcome;
import result.ResultCallback;
import sync.SyncGuard;
import tasks.CompleteListener;
import tasks.PendingTask;
import tasks.SuccessListener;
import topics.TopicSync;
import upload.UploadScheduler;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One adapter serves many callback interfaces. Each instance pairs a kind code with a target, and
 * every callback method switches on kind to decide what to cast target to. Default branches catch
 * every unlisted kind, so a kind and target that don't match fail with a ClassCastException rather
 * than being ignored.
 */
public final class CallbackDispatcher implements ListenerRegistry.DrmSessionListener, BinarySeeker.TimestampConverter, SyncGuard.CriticalSection, SqlStore.RowMapper, SuccessListener, CompleteListener, ResultCallback, RequestResult.ErrorListener, RequestResult.ResultListener {
    public final int kind;

    public final Object target;

    /**
     * Maps a time in microseconds to a sample index. Multiplying before dividing keeps precision:
     * 2,000,000 µs at 44,100 Hz gives sample 88,200. The result is clamped to 0..totalSamples-1,
     * so negative times and times past the end both land on a valid sample.
     */
    @Override
    public final long scaleTime(long timeUs) {
        SeekTable seekTable = (SeekTable) this.target;
        long scaledTimeUs = MediaUtil.clamp(timeUs * seekTable.sampleRate / 1000000, 0L, seekTable.totalSamples - 1);


        return scaledTimeUs;
    }
    @Override
    public final void onTokenReady(Object object) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
        TopicSync topicSync = (TopicSync) object;
        com.google.firebase.messaging.a_2 store = FirebaseMessaging.m;
        FirebaseMessaging.a_2 autoInitState = firebaseMessaging.g;
        boolean enabled;
        // A non-null c decides the answer. Only when c is null is the persisted CacheHolder
        // setting read, under that holder's own lock while the outer lock is still held.
        synchronized (autoInitState) {
            autoInitState.a();
            Boolean bool = autoInitState.c;

            if (bool != null) {
                enabled = bool;
            } else {
                AppComponent app = firebaseMessaging.a;
                app.checkActive();
                  CacheHolder persistedAutoInitEnabled = (CacheHolder) app.configStorage.get();
                 synchronized (persistedAutoInitEnabled) {

                      enabled = persistedAutoInitEnabled.enabled;
                }
            }
        }
        // Topic sync starts only when auto-init resolves to enabled. Otherwise the token is left
        // unused.
        if (enabled) {
            topicSync.startSync();
        }
    }
    @Override
    public final void onResponse(Object object) {
        switch (kind) {
            default:
                // Every kind not listed below is treated as the howot screen.
                howot activity = (howot) target;
                String response = (String) object;

                // The dialog is hidden before parsing, so it never stays up when the body is not
                // valid JSON.
                activity.loadingDialog.hide();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing "content" key throws JSONException and leaves the text unchanged.
                    activity.contentView.setText(Html.fromHtml(jsonObject.getString("content"), Html.FROM_HTML_MODE_COMPACT));
                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.loadingDialog.hide();
                }
                break;

            case 14:
                ForgotPassword forgotPassword = (ForgotPassword) target;
                String response1 = (String) object;

                Log.e("response", response1);
                // Dismiss the loading dialog
                forgotPassword.loadingDialog.hide();

                try {
                    // Parse the response JSON
                    JSONObject jsonObject = new JSONObject(response1);
                    // A missing "success" key also lands in the catch below, with no message
                    // shown.
                    boolean success = jsonObject.getBoolean("success");

                    if (success) {
                        // Show "OTP Sent" message and update UI
                        Toast.makeText(forgotPassword.activity, "OTP Sent", Toast.LENGTH_SHORT).show();
                        forgotPassword.otpLayout.setVisibility(View.VISIBLE);
                        forgotPassword.phoneLayout.setBackground(forgotPassword.getResources().getDrawable(R.drawable.edittext_border_disable2));
                        forgotPassword.phoneInput.setEnabled(false);
                        forgotPassword.phoneInput.setFocusable(false);
                        forgotPassword.otpSent = true;
                        // The OTP is cleared so a code typed for an earlier request is not reused.
                        forgotPassword.otp = "";
                        forgotPassword.refreshViews();

                        // Handle the OTP countdown timer
                        if (forgotPassword.countDownTimer != null) {
                            forgotPassword.countDownTimer.cancel();
                        }

                        forgotPassword.countDownTimer = new OtpCountDownTimer(forgotPassword).start();
                    } else {
                        // Show error message received from the server
                        AppConstants.showError(forgotPassword.activity, jsonObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Dismiss dialog in case of error and log the exception
                    forgotPassword.loadingDialog.hide();
                }
                break;

            case 17:
                Videos videos = (Videos) target;
                String response2 = (String) object;

                videos.loadingDialog.hide();
                String preparedHtmlData;
                try {
                    JSONObject jsonObject = new JSONObject(response2);
                    preparedHtmlData = jsonObject.getString("content");
                    videos.webView.loadDataWithBaseURL(null, preparedHtmlData, "text/html", "utf-8", null);
                } catch (JSONException e) {
                    e.printStackTrace();
                    videos.loadingDialog.hide();
                    JSONObject errorResponse;
                    try {
                        errorResponse = new JSONObject(response2);
                    }catch (JSONException e2){
                        throw new RuntimeException(e2);
                    }
                    AppConstants.showError(videos, errorResponse);
                }
                break;

            case 22:
                deposit_money depositMoney = (deposit_money) target;
                String response6 = (String) object;
                SecureRandom random = deposit_money.random;
                Log.e("edsa", "efsdc" + response6);
                depositMoney.loadingDialog.hide();
                try {
                    JSONObject jsonObject = new JSONObject(response6);
                    // On success the screen is finished and the method returns at once, so none of
                    // the error handling below runs.
                    if (jsonObject.getBoolean("success")) {
                        Toast.makeText(depositMoney, "Coins added to wallet", Toast.LENGTH_SHORT).show();
                        Context applicationContext = depositMoney.getApplicationContext();
                        Intent intent = new Intent(applicationContext, MainActivity.class);
                        depositMoney.startActivity(intent.setFlags(268435456));
                        depositMoney.finish();
                        return;
                    }
                    // The "title" key is read only in this branch. Its absence throws and falls to
                    // the catch, which shows no dialog.
                    if (jsonObject.has("msg")) {
                        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(depositMoney);
                        builder.setTitle(jsonObject.getString("title"));
                        builder.a.f = jsonObject.getString("msg");
                        DismissListener dismissListener = new DismissListener(depositMoney);
                        AlertController.b_2 params = builder.a;
                        params.i = "Close";
                        params.j = dismissListener;
                        builder.create().show();
                    } else {
                        AppConstants.showError(depositMoney, jsonObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    depositMoney.loadingDialog.hide();
                }
                break;

        }
    }
    @Override
    public final void onError(RequestError exception) {
        // Handle the error
        switch (kind){
            case 12:
                DelhiJodiMarkets delhiJodiMarkets = (DelhiJodiMarkets) target;
                exception.printStackTrace();
                delhiJodiMarkets.loadingDialog.hide();
                Toast.makeText(delhiJodiMarkets, "Check your internet connection", Toast.LENGTH_SHORT).show();
                break;
            default:
                signup signup = (signup) target;
                exception.printStackTrace();
                signup.loadingDialog.hide();
                Toast.makeText((Context) signup, (CharSequence) "Check your internet connection", Toast.LENGTH_SHORT).show();
                break;
            case 26:
                login2 login2 = (login2) target;
                exception.printStackTrace();
                login2.loadingDialog.hide();
                Toast.makeText((Context) login2, (CharSequence) "Check your internet connection", Toast.LENGTH_SHORT).show();
                break;
            case 16:
                ReoverAccount reoverAccount = (ReoverAccount) target;
                exception.printStackTrace();
                reoverAccount.loadingDialog.hide();
                Toast.makeText(reoverAccount.activityContext, "Check your internet connection", Toast.LENGTH_SHORT).show();
                break;
            case 23:
                earn earn = (earn) target;
                exception.printStackTrace();
                earn.loadingDialog.hide();
                Toast.makeText(earn, "Check your internet connection", Toast.LENGTH_SHORT).show();
                break;

        }

    }

    @Override
    public final void onStateChanged(Object now) {
        switch (kind) {
            case 9:
                AllinOne allinOne = (AllinOne) target;
                ActivityOutcome result = (ActivityOutcome) now;
                // Only a result code of -1 reloads the screen's data. Any other result leaves the
                // data as it is.
                if (result.resultCode == -1) {
                    allinOne.reloadData();
                    break;
                }
                break;
            case 10:
                BettingGroup bettingGroup = (BettingGroup) target;
                ActivityOutcome result2 = (ActivityOutcome) now;
                if (result2.resultCode == -1) {
                    bettingGroup.reloadData();
                    break;
                }
                break;
            case 11:
                CrossingJodi crossingJodi = (CrossingJodi) target;
                ActivityOutcome result3 = (ActivityOutcome) now;
                if (result3.resultCode == -1) {
                    crossingJodi.reloadData();
                    break;
                }
                break;
            case 13:
                FamilySangam familySangam = (FamilySangam) target;
                ActivityOutcome result5 = (ActivityOutcome) now;
                if (result5.resultCode == -1) {
                    familySangam.reloadData();
                    break;
                }
                break;
            case 18:
                WithdrawDetails withdrawDetails = (WithdrawDetails) target;
                ActivityOutcome result6 = (ActivityOutcome) now;
                if (result6.resultCode == -1) {
                    withdrawDetails.reloadData();
                    break;
                }
                break;
            case 19:
                bazar bazar = (bazar) target;
                ActivityOutcome result7 = (ActivityOutcome) now;
                if (result7.resultCode == -1) {
                    bazar.reloadData();
                    break;
                }
                break;
            case 20:
                chart_menu chartMenu = (chart_menu) target;
                ActivityOutcome result8 = (ActivityOutcome) now;
                if (result8.resultCode == -1) {
                    chartMenu.reloadData();
                    break;
                }
                break;
            case 21:
                crossing crossing = (crossing) target;
                ActivityOutcome result9 = (ActivityOutcome) now;
                if (result9.resultCode == -1) {
                    crossing.reloadData();
                    break;
                }
                break;
            case 24:
                game_Rates gameRates = (game_Rates) target;
                ActivityOutcome result10 = (ActivityOutcome) now;
                if (result10.resultCode == -1) {
                    gameRates.reloadData();
                    break;
                }
                break;
            case 27:
                rate rate = (rate) target;
                ActivityOutcome result12 = (ActivityOutcome) now;
                if (result12.resultCode == -1) {
                    rate.reloadData();
                    break;
                }
                break;
            // Kinds not listed are treated as the single_bet screen.
            default:
                single_bet singleBet = (single_bet) target;
                ActivityOutcome result13 = (ActivityOutcome) now;
                if (result13.resultCode == -1) {
                    singleBet.reloadData();
                    break;
                }
                break;
        }
    }
    @Override
    public final void onEvent(PendingTask task) {
        switch (kind) {
            // Every kind except 8 treats target as MainActivity.
            default: // MainActivity
                MainActivity activity = (MainActivity) target;
                androidx.fragment.app.t0_2.q(activity.prefs, "result", "1");
                return;

            case 8: // ScheduledFuture
                ((ScheduledFuture) target).cancel(false);
                return;
        }
    }
    @Override
    public final Object apply(Object cursor) {
        Map sliceIds = (Map) target;
        Cursor cursor1 = (Cursor) cursor;
        MetricsSnapshot returnNoSlicesMetrics = SqlStore.defaultMetrics;
        while (cursor1.moveToNext()) {
            long windowStartTime = cursor1.getLong(0);
            Set slices = (Set) sliceIds.get(Long.valueOf(windowStartTime));
            // A set is created the first time a key appears, so later rows with the same key add
            // to it.
            if (slices == null) {
                slices = new HashSet();
                sliceIds.put(Long.valueOf(windowStartTime), slices);
            }
            slices.add(new SqlStore.MetadataEntry(cursor1.getString(1), cursor1.getString(2)));
        }
        return null;
    }
    @Override
    public final Object release() {
        ((UploadScheduler) target).metricsStore.reset();

        return null;
    }

    @Override
    public final void onBind(Object object) {
        switch (kind) {
            case 0:
                PlaybackSnapshot snapshot = (PlaybackSnapshot) target;
                PlayerApi.Listener listener = (PlayerApi.Listener) object;

                boolean isLoading = snapshot.loading;
                // Both the older and the newer loading callbacks are sent, so listeners that
                // implement either are notified.
                listener.onLoadingChanged();
                listener.onIsLoadingChanged(snapshot.loading);
                break;
            case 1:

                ((PlayerApi.Listener) object).onMediaItemChanged((MediaEntry) target);

                break;

            case 2:

                ((PlayerApi.Listener) object).onTracksChanged((TrackSet) target);

                break;

            // Any other kind binds nothing.
            default:
                Resource resource = (Resource) object;

                break;
        }
    }

    /**
     * No checks are made here. Callers must pass a target whose type matches what kind selects in
     * each callback.
     */
    public CallbackDispatcher(int __kind, Object __target) {

        kind = __kind;

        target = __target;

    }

}

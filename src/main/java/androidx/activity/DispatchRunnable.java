package androidx.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.ui.DefaultTimeBar;

import app.ui.ChatTask;

import com.apna555.R;
import com.google.firebase.messaging.FirebaseMessaging;
import com.evveza.androidmatkaa.ChatScreen;
import com.evveza.androidmatkaa.ChatScreen$Listener;
import com.evveza.androidmatkaa.chatSystem.CategoryActivity;
import com.evveza.androidmatkaa.chatSystem.ChatNetwork;
import com.evveza.androidmatkaa.chatSystem.SessionCheckCallback;
import com.evveza.androidmatkaa.chatSystem.SplashActivity;

import drm.Callback;
import messagingutil.PreferenceStore;
import messagingutil.ServiceBinding;
import network.WebSocketListener;
import platform.AppComponent;
import app.click.ClickHandler;
import runtime.Intrinsics;
import settings.CacheHolder;
import streams.StreamUtils;

import java.io.InputStream;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * One Runnable type whose behaviour is picked by kind; target must have the type that the chosen
 * case casts it to, or a ClassCastException follows.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ComponentActivity componentActivity = (ComponentActivity) this.target;
                Intrinsics.checkNotNullParameter(componentActivity, "this$0");
                try {
                    ComponentActivity.superOnBackPressed(componentActivity);
                    return;
                } catch (IllegalStateException stateException) {
                    // Back presses that arrive after state is saved are swallowed; any other
                    // IllegalStateException is rethrown.
                    if (Intrinsics.areEqual(stateException.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        return;
                    }
                    throw stateException;
                } catch (NullPointerException nullException) {
                    // Swallows only this exact null-handler message; other NullPointerExceptions
                    // still propagate.
                    if (Intrinsics.areEqual(nullException.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        return;
                    }
                    throw nullException;
                }
            case 1:
                ProcessLifecycleOwner owner = (ProcessLifecycleOwner) this.target;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // ON_PAUSE is sent only if no activity resumed again before this delayed check
                // ran.
                if (owner.resumedCounter == 0) {
                    owner.pauseSent = true;
                    owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                // ON_STOP requires that the pause was already sent, so STOP never comes before
                // PAUSE.
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    owner.stopSent = true;
                    return;
                }
                return;
            case 2:
                ((Callback) this.target).onResult(null);
                return;
            case 3:
                DefaultTimeBar timeBar = (DefaultTimeBar) this.target;
                timeBar.stopScrubbing(false);
                return;
            case 4:
                ClickHandler clickHandler = (ClickHandler) this.target;
                View view = clickHandler.topView;
                if (view != null) {
                    view.setVisibility(clickHandler.visible ? 0 : 4);
                }
                View bottomView = clickHandler.bottomView;
                if (bottomView != null) {
                    int dimensionPixelSize = clickHandler.context.getResources().getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom);
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) bottomView.getLayoutParams();
                    if (marginLayoutParams != null) {
                        // When the controls are shown the margin is 0; when hidden it takes the
                        // progress bottom margin.
                        marginLayoutParams.bottomMargin = clickHandler.visible ? 0 : dimensionPixelSize;
                        bottomView.setLayoutParams(marginLayoutParams);
                    }
                    if (bottomView instanceof DefaultTimeBar) {
                        DefaultTimeBar progressBar = (DefaultTimeBar) bottomView;
                        if (clickHandler.visible) {
                            ValueAnimator valueAnimator = progressBar.scrubberScalingAnimator;
                            if (valueAnimator.isStarted()) {
                                valueAnimator.cancel();
                            }
                            progressBar.scrubberPaddingDisabled = true;
                            progressBar.scrubberScale = 0.0f;
                            progressBar.invalidate(progressBar.seekBounds);
                        } else {
                            int state = clickHandler.state;
                            // State 1 hides the scrubber, state 3 leaves it as it is, and every
                            // other state shows it at full scale.
                            if (state == 1) {
                                ValueAnimator hideAnimator = progressBar.scrubberScalingAnimator;
                                if (hideAnimator.isStarted()) {
                                    hideAnimator.cancel();
                                }
                                progressBar.scrubberPaddingDisabled = false;
                                progressBar.scrubberScale = 0.0f;
                                progressBar.invalidate(progressBar.seekBounds);
                            } else if (state != 3) {
                                ValueAnimator showAnimator = progressBar.scrubberScalingAnimator;
                                if (showAnimator.isStarted()) {
                                    showAnimator.cancel();
                                }
                                progressBar.scrubberPaddingDisabled = false;
                                progressBar.scrubberScale = 1.0f;
                                progressBar.invalidate(progressBar.seekBounds);
                            }
                        }
                    }
                }
                Iterator<View> it = clickHandler.views.iterator();
                while (it.hasNext()) {
                    View next = it.next();
                    // While visible, excluded views are hidden (4) and all others are shown; while
                    // hidden, every view is shown.
                    next.setVisibility((!clickHandler.visible || !ClickHandler.isExcluded(next)) ? 0 : 4);
                }
                return;
            case 5:
                StreamUtils.closeQuietly((InputStream) this.target);
                return;
            case 6:
                FirebaseMessaging messaging = (FirebaseMessaging) this.target;
                FirebaseMessaging.AutoInit autoInit = messaging.autoInit;
                boolean enabled;
                // The flag is read under the auto-init lock so a concurrent setter cannot change
                // it part way through.
                synchronized (autoInit) {
                    autoInit.initialize();
                    Boolean autoInitEnabled = autoInit.autoInitEnabled;
                    if (autoInitEnabled != null) {
                        enabled = autoInitEnabled;
                    } else {
                        // no explicit setting, use the app-wide default
                        AppComponent appComponent = autoInit.this$0.firebaseApp;
                        appComponent.initialize();
                        CacheHolder cacheHolder = appComponent.cacheHolder.get();
                        synchronized (cacheHolder) {
                            enabled = cacheHolder.enabled;
                        }
                    }
                }
                if (enabled) {
                    messaging.startSyncIfNecessary();
                    return;
                }
                return;
            case 7:
                PreferenceStore preferenceStore = (PreferenceStore) this.target;
                // Holds the values lock while joining so the list cannot change mid-write. Every
                // item, the last included, is followed by the separator, e.g. a,b gives "a,b,".
                synchronized (preferenceStore.values) {
                    SharedPreferences.Editor edit = preferenceStore.preferences.edit();
                    String key = preferenceStore.key;
                    StringBuilder sb = new StringBuilder();
                    Iterator<String> valueIterator = preferenceStore.values.iterator();
                    while (valueIterator.hasNext()) {
                        sb.append(valueIterator.next());
                        sb.append(preferenceStore.separator);
                    }
                    // commit() writes synchronously on the running thread.
                    edit.putString(key, sb.toString()).commit();
                }
                return;
            case 8:
                ServiceBinding.WakeLockRunnable wakeLockRunnable = (ServiceBinding.WakeLockRunnable) this.target;
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + wakeLockRunnable.intent.getAction() + " Releasing WakeLock.");
                wakeLockRunnable.source.finish(null);
                return;
            case 9:
                ChatScreen$Listener chatListener = (ChatScreen$Listener) this.target;
                ChatScreen chatScreen = chatListener.this$0;
                if (chatScreen.loadingView.getVisibility() == 0) {
                    chatScreen.loadingView.setVisibility(8);
                    chatScreen.contentView.setVisibility(0);
                    // The follow-up is posted one second after the content is shown.
                    new Handler().postDelayed(new DelayedRunnable(11, chatListener), 1000L);
                    return;
                }
                return;
            case 10:
                ((ChatTask) this.target).running = false;
                return;
            case 11:
                WebSocketListener webSocketListener = (WebSocketListener) this.target;
                webSocketListener.getClass();
                Intent intent = new Intent(webSocketListener.chat, (Class<?>) CategoryActivity.class);
                // The flag value is NEW_TASK | CLEAR_TASK, so the new screen replaces the whole
                // back stack.
                intent.setFlags(268468224);
                webSocketListener.chat.startActivity(intent);
                webSocketListener.chat.finish();
                return;
            default:
                SplashActivity splashActivity = (SplashActivity) this.target;
                splashActivity.getClass();
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("action", "check_active_chat");
                    jSONObject.put("user_id", splashActivity.userId);
                    ChatNetwork.sendRequest("chat.php", jSONObject, new SessionCheckCallback(splashActivity));
                    return;
                } catch (Exception e) {
                    // If building or sending the request fails, the main chat screen opens
                    // directly.
                    splashActivity.openChatMain();
                    return;
                }
        }
    }
}

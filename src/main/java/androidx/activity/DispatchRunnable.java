/*
 * Runs one of several chat-app actions chosen by the kind code, casting target to the type that
 * action needs, so a kind paired with the wrong target fails with ClassCastException when run.
 * Kind 5 closes a stream quietly, 9 reveals the chat content and schedules a scroll, and 10 clears
 * a ChatTask's running flag. Kind 11 swaps the chat screen for CategoryActivity, and any other
 * kind sends an active-chat check for a SplashActivity.
 */
package androidx.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import app.ui.ChatTask;

import com.evveza.androidmatkaa.ChatScreen;
import com.evveza.androidmatkaa.ScrollToNewestRunnable;
import com.evveza.androidmatkaa.chatSystem.CategoryActivity;
import com.evveza.androidmatkaa.chatSystem.ChatNetwork;
import com.evveza.androidmatkaa.chatSystem.SessionCheckCallback;
import com.evveza.androidmatkaa.chatSystem.SplashActivity;

import app.chat.listeners.ChatWebSocketListener;
import com.google.common.io.Closeables;

import java.io.InputStream;

import org.json.JSONObject;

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
            case 5:
                Closeables.closeQuietly((InputStream) this.target);
                return;
            case 9:
                ChatScreen.Listener chatListener = (ChatScreen.Listener) this.target;
                ChatScreen chatScreen = chatListener.screen;
                // Acts only while the loading view is still visible, so a repeated run does not
                // schedule a second scroll.
                if (chatScreen.loadingView.getVisibility() == View.VISIBLE) {
                    chatScreen.loadingView.setVisibility(View.GONE);
                    chatScreen.contentView.setVisibility(View.VISIBLE);
                    // The no-argument Handler binds to the current thread's Looper, so this branch
                    // must run on a thread that has one; the scroll runs one second later.
                    new Handler().postDelayed(new ScrollToNewestRunnable(11, chatListener), 1000L);
                    return;
                }
                return;
            case 10:
                ((ChatTask) this.target).running = false;
                return;
            case 11:
                ChatWebSocketListener webSocketListener = (ChatWebSocketListener) this.target;
                Intent intent = new Intent(webSocketListener.chat, (Class<?>) CategoryActivity.class);
                // The new screen replaces the whole back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                webSocketListener.chat.startActivity(intent);
                webSocketListener.chat.finish();
                return;
            default:
                SplashActivity splashActivity = (SplashActivity) this.target;
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("action", "check_active_chat");
                    jSONObject.put("user_id", splashActivity.userId);
                    ChatNetwork.sendRequest("chat.php", jSONObject, new SessionCheckCallback(splashActivity));
                    return;
                } catch (Exception e) {
                    splashActivity.openChatMain();
                    return;
                }
        }
    }
}

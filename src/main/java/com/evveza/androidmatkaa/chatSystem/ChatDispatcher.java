/*
 * Holds the listener, a Handler bound to the main looper and the current WebSocket.
 * ChatEventListener uses this holder to move socket events onto the main thread.
 */
package com.evveza.androidmatkaa.chatSystem;

import android.os.Handler;
import android.os.Looper;

public final class ChatDispatcher {
    public final Handler mainHandler;
    public final ChatDispatcher.ChatListener listener;
    public okhttp3.WebSocket socket;

    public ChatDispatcher(ChatSocketCallback listener) {
        this.listener = listener;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public interface ChatListener {
    }

}

/*
 * Receives OkHttp WebSocket callbacks for one chat and hands each event to the main thread by
 * posting a runnable on the holder's main handler, because OkHttp calls these methods on its own
 * threads. Incoming text, failures, the opened socket together with the chat id, and closing are
 * each wrapped in their own runnable.
 */
package com.evveza.androidmatkaa.chatSystem;

import okhttp3.Response;
import okhttp3.WebSocket;

import jobs.SocketJob;

import runners.ErrorRunner;
import runners.TextRunner;

public final class ChatEventListener extends okhttp3.WebSocketListener {
    public final int chatId;
    public final ChatDispatcher holder;

    public ChatEventListener(ChatDispatcher holder, int chatId) {
        this.holder = holder;
        this.chatId = chatId;
    }

    @Override
    public void onMessage(WebSocket webSocket, final String message) {
        holder.mainHandler.post(new TextRunner(this, 11, message));
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable cause, Response response) {
        holder.mainHandler.post(new ErrorRunner(this, 14, cause));
    }

    @Override
    public void onOpen(WebSocket socket, Response response) {
        holder.mainHandler.post(new SocketJob(chatId, 2, this, socket));
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String text) {
        holder.mainHandler.post(new SocketClosedRunnable(11, this));
    }
}

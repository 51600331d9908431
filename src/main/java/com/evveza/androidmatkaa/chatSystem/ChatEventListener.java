package com.evveza.androidmatkaa.chatSystem;

import http.HttpResponse;
import http.SocketStatus;

import jobs.SocketJob;

import runners.ErrorRunner;
import runners.TextRunner;

import ws.SocketConnection;

/**
 * Socket event bridge; every event is posted to the dispatcher's main-thread handler so the UI is
 * touched only on that thread.
 */
public final class ChatEventListener extends android.support.v4.media.a_2 {
    public final int chatId;
    public final ChatDispatcher holder;

    public ChatEventListener(ChatDispatcher holder, int chatId) {
        this.holder = holder;
        this.chatId = chatId;
    }

    @Override
    public void B(final String message) {
        holder.mainHandler.post(new TextRunner(this, 11, message));
    }

    @Override
    public void w(Throwable cause) {
        holder.mainHandler.post(new ErrorRunner(this, 14, cause));
    }

    @Override
    public void C(SocketConnection socket, HttpResponse data) {
        // The chat id is passed along when the connection opens, tying this socket to one chat.
        holder.mainHandler.post(new SocketJob(chatId, 2, this, socket));
    }

    @Override
    public void v(SocketStatus code, String text) {
        holder.mainHandler.post(new androidx.activity.d_2(11, this));
    }
}

package com.evveza.androidmatkaa.chatSystem;

/**
 * What a screen that talks over a ChatDispatcher socket is told; ChatEventListener's runners call it on
 * the main thread.
 */
public interface ChatSocketCallback extends ChatDispatcher.ChatListener {
    /** The socket is open and registered for the chat. */
    void onConnected();

    /** A text frame (JSON) arrived. */
    void onMessage(String text);

    /** The socket failed; it is closed. */
    void onError(String error);

    /** The server closed the socket. */
    void onClosed();
}

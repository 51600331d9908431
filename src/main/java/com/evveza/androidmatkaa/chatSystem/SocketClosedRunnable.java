package com.evveza.androidmatkaa.chatSystem;

/**
 * Runs on the main thread when the server closes the chat socket (the app constructs only kind 11, with a
 * ChatEventListener): it answers the close with the normal code 1000, drops the holder's socket and tells the
 * screen.
 */
public final class SocketClosedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SocketClosedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // kind is never read; a target that is not a ChatEventListener throws ClassCastException
        // here.
        ChatEventListener listener = (ChatEventListener) target;
        // 1000 is the WebSocket normal-closure code. The holder's socket must still be set here,
        // or this throws.
        listener.holder.socket.close(1000, null);
        listener.holder.socket = null;
        ((ChatSocketCallback) listener.holder.listener).onClosed();
    }
}

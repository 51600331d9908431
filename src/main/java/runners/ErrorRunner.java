package runners;

import com.evveza.androidmatkaa.chatSystem.ChatEventListener;
import com.evveza.androidmatkaa.chatSystem.ChatSocketCallback;

/**
 * Reports a failure of the chat socket to the screen's ChatSocketCallback on the main thread; the socket
 * is gone after a failure, so the holder's reference is cleared first (the app constructs only kind 14).
 */
public final class ErrorRunner implements Runnable {
    public final ChatEventListener listener;
    public final int kind;
    public final Throwable cause;

    public ErrorRunner(ChatEventListener listener, int kind, Throwable cause) {
        this.listener = listener;
        this.kind = kind;
        this.cause = cause;
    }

    @Override
    public final void run() {
        // Cleared before onError, so code run from the callback already sees no socket. getMessage
        // may be null for a cause without a message.
        listener.holder.socket = null;
        ((ChatSocketCallback) listener.holder.listener).onError(cause.getMessage());
    }
}

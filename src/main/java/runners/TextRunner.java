package runners;

import com.evveza.androidmatkaa.chatSystem.ChatEventListener;
import com.evveza.androidmatkaa.chatSystem.ChatSocketCallback;

/**
 * Hands a text frame of the chat socket to the screen's ChatSocketCallback on the main thread (the app
 * constructs only kind 11).
 */
public final class TextRunner implements Runnable {
    public final ChatEventListener listener;
    public final int kind;
    public final String text;

    public TextRunner(ChatEventListener listener, int kind, String text) {
        this.listener = listener;
        this.kind = kind;
        this.text = text;
    }

    /**
     * The frame reaches the callback unchanged. kind is not read, and holder.listener must be a
     * ChatSocketCallback or the cast throws.
     */
    @Override
    public final void run() {
        ((ChatSocketCallback) listener.holder.listener).onMessage(text);
    }
}

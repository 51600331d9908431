package androidx.activity;

import com.evveza.androidmatkaa.ChatScreen;

/**
 * R8 merged-lambda Runnable (the app constructs only kind 11, with the legacy ChatScreen's listener):
 * posted a second after the chat content is first shown, it scrolls the message list to the newest
 * message.
 */
public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        ChatScreen screen = ((ChatScreen.Listener) target).this$0;
        screen.recyclerView.scrollToPosition(screen.messages.size() - 1);
    }
}

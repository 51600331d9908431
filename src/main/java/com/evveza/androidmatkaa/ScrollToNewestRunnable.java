package com.evveza.androidmatkaa;

/**
 * Posted a second after the chat content is first shown (the app constructs only kind 11, with ChatScreen's
 * listener): scrolls the message list to the newest message.
 */
public final class ScrollToNewestRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ScrollToNewestRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // The cast throws ClassCastException unless target is a ChatScreen.Listener. kind is not
        // read here.
        ChatScreen screen = ((ChatScreen.Listener) target).screen;
        // The last index, for example 11 with 12 messages. With no messages the position is -1.
        screen.recyclerView.scrollToPosition(screen.messages.size() - 1);
    }
}

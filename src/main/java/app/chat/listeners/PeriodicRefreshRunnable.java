/*
 * Reloads the chat history every 2000 ms by calling loadHistory and re-posting itself on
 * chat.handler.
 */
package app.chat.listeners;

import com.evveza.androidmatkaa.chatSystem.ChatActivityChat;

public final class PeriodicRefreshRunnable implements Runnable {
    public final ChatActivityChat chat;

    public PeriodicRefreshRunnable(ChatActivityChat chat) {
        this.chat = chat;
    }

    @Override
    public final void run() {
        ChatActivityChat chat = this.chat;
        chat.loadHistory();
        // The re-post has no condition, so the loop runs until the runnable is removed from
        // chat.handler.
        chat.handler.postDelayed(this, 2000L);
    }
}

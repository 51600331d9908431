package app.chat.listeners;

import com.evveza.androidmatkaa.chatSystem.ChatActivityChat;

import models.ChatMessage;

/**
 * Updates the chat screen on the main thread. Kind 12 (ImageUploadCallback): the upload was stored, so the
 * history is reloaded and the server's message replaces the local placeholder. Kind 13
 * (ChatWebSocketListener): a message pushed by the socket is added to the list.
 */
public final class ChatUpdateRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final ChatMessage message;

    public ChatUpdateRunnable(Object target, int kind, ChatMessage message) {
        this.target = target;
        this.kind = kind;
        this.message = message;
    }

    @Override
    public final void run() {
        // Only 12 is tested. Every other kind, not just 13, takes the socket path and casts target
        // to ChatWebSocketListener.
        switch (kind) {
            case 12: {
                ChatActivityChat chat = ((ImageUploadCallback) target).chat;
                chat.loadHistory();
                return;
            }
            default: {
                ChatActivityChat chat = ((ChatWebSocketListener) target).chat;
                // The list is changed and the adapter notified in the same run, so the two stay in
                // step.
                chat.messages.add(message);
                chat.chatAdapter.notifyDataSetChanged();
                return;
            }
        }
    }
}

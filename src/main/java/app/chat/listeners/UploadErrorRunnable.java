/*
 * Undoes a failed image upload on the UI thread. It removes the pending message from the chat's
 * list, refreshes the adapter so the list redraws, then shows the error text.
 */
package app.chat.listeners;

import com.evveza.androidmatkaa.chatSystem.ChatActivityChat;

import models.ChatMessage;

public final class UploadErrorRunnable implements Runnable {
    public final ImageUploadCallback holder;
    public final ChatMessage pendingMessage;
    public final String errorText;

    public UploadErrorRunnable(ImageUploadCallback callback, ChatMessage message, String errorText) {
        this.holder = callback;
        this.pendingMessage = message;
        this.errorText = errorText;
    }

    @Override
    public final void run() {
        ChatActivityChat chat = holder.chat;
        // Removal matches the same message object that ImageUploadCallback was given. It must run
        // on the UI thread because the adapter is notified right after.
        chat.messages.remove(pendingMessage);
        chat.chatAdapter.notifyDataSetChanged();
        chat.showError(errorText);
    }
}

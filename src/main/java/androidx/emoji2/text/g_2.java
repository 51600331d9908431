package androidx.emoji2.text;

import app.chat.listeners.ImageUploadCallback;

import com.evveza.androidmatkaa.chatSystem.ChatActivityChat;

import models.ChatMessage;

/**
 * R8 merged-lambda Runnable that R8 placed in this package; the app constructs only kind 4, from
 * ImageUploadCallback when the upload reply could not be read: on the main thread it drops the
 * placeholder message, refreshes the list and shows the error.
 */
public final class g_2 implements Runnable {
    public final ImageUploadCallback callback;
    public final ChatMessage message;
    public final Exception error;
    public final int kind;

    public g_2(ImageUploadCallback callback, ChatMessage message, Exception error, int kind) {
        this.callback = callback;
        this.message = message;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ChatActivityChat chat = callback.chat;
        chat.messages.remove(message);
        chat.chatAdapter.notifyDataSetChanged();
        chat.showError("Error processing upload response: " + error.getMessage());
    }
}

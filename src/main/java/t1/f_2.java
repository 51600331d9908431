package t1;

import app.chat.listeners.ImageUploadCallback;

import com.evveza.androidmatkaa.chatSystem.ChatActivityChat;

import java.io.IOException;

import models.ChatMessage;

/**
 * R8 merged-lambda Runnable; the app constructs only kind 1, from ImageUploadCallback when the upload
 * could not reach the server: on the main thread it drops the placeholder message, refreshes the list
 * and shows the error.
 */
public final class f_2 implements Runnable {
    public final ImageUploadCallback callback;
    public final ChatMessage message;
    public final IOException error;
    public final int kind;

    public f_2(ImageUploadCallback callback, ChatMessage message, IOException error, int kind) {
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
        chat.showError("Upload failed: " + error.getMessage());
    }
}

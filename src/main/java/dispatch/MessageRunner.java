package dispatch;

import com.evveza.androidmatkaa.chatSystem.ChatActivityChat;
import com.evveza.androidmatkaa.chatSystem.MessageSendCallback;

import models.ChatMessage;

/**
 * Main-thread step after the server stored a sent message (the app constructs only kind 9, from
 * MessageSendCallback): adds it to the chat, refreshes the list and empties the input.
 */
public final class MessageRunner implements Runnable {
    public final MessageSendCallback callback;
    public final int kind;
    public final ChatMessage message;

    public MessageRunner(MessageSendCallback callback, int kind, ChatMessage message) {
        this.callback = callback;
        this.kind = kind;
        this.message = message;
    }

    @Override
    public final void run() {
        // Runs on the main thread, since it changes the adapter's list and the input view.
        ChatActivityChat chat = callback.activity;
        chat.messages.add(message);
        // The whole list is redrawn. kind is not read here.
        chat.chatAdapter.notifyDataSetChanged();
        // The input empties only once the message is stored, so the typed text stays until then.
        chat.messageInput.setText("");
    }
}

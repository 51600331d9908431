/*
 * Keeps a chat session's WebSocket in sync with the chat screen. On open it registers this user
 * and chat with the server. Incoming JSON text is parsed and, by its type, handed to the UI thread
 * through runOnUiThread, since OkHttp calls these methods off the main thread. Failures and parse
 * errors are only logged.
 */
package app.chat.listeners;

import android.util.Log;

import com.evveza.androidmatkaa.chatSystem.ChatActivityChat;

import okhttp3.Response;
import okhttp3.WebSocket;

import org.json.JSONObject;


import models.ChatMessage;

public final class ChatWebSocketListener extends okhttp3.WebSocketListener {
    public final ChatActivityChat chat;

    public ChatWebSocketListener(ChatActivityChat chat) {
        this.chat = chat;
    }

    @Override
    public final void onOpen(final WebSocket webSocket, Response response) {
        ChatActivityChat chat = this.chat;
        try {
            JSONObject json = new JSONObject();
            json.put("type", "register");
            json.put("user_id", chat.userId);
            json.put("chat_id", chat.chatId);
            webSocket.send(json.toString());
        } catch (Exception e) {
            Log.e("ChatActivityChat", "Error registering websocket", e);
        }
    }

    @Override
    public final void onClosing(WebSocket webSocket, int code, final String reason) {
        // Answers the server's close with code 1000, normal closure, which completes the close
        // handshake.
        webSocket.close(1000, null);
    }

    @Override
    public final void onFailure(WebSocket webSocket, final Throwable error, Response response) {
        Log.e("ChatActivityChat", "WebSocket failure", error);
    }

    @Override
    public final void onMessage(WebSocket webSocket, String text) {
        ChatActivityChat chat = this.chat;
        try {
            JSONObject json = new JSONObject(text);
            String type = json.getString("type");
            // getString throws if content is absent, so a message without content goes straight to
            // the catch block, whatever its type.
            Log.e("datata", "" + json.getString("content"));
            if (type.equals("new_message")) {
                // The result is discarded, but getInt still requires message_id to be present and
                // numeric. Without it the frame is dropped by the catch.
                json.getInt("message_id");
                final ChatMessage chatMessage = new ChatMessage(json.getInt("chat_id"), json.getInt("user_id"), json.getString("content"), json.getString("timestamp"));
                chat.runOnUiThread(new ChatUpdateRunnable(this, 13, chatMessage));
                return;
            }
            if (type.equals("chat_ended")) {
                // Types other than new_message and chat_ended are ignored without logging.
                chat.runOnUiThread(new androidx.activity.DispatchRunnable(11, this));
                Log.e("sass", "" + json.getString("content"));
            }
        } catch (Exception e) {
            Log.e("ChatActivityChat", "Error handling websocket message", e);
        }
    }
}

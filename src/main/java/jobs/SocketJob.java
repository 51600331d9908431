package jobs;

import android.util.Log;

import com.evveza.androidmatkaa.chatSystem.ChatEventListener;
import com.evveza.androidmatkaa.chatSystem.ChatSocketCallback;

import okhttp3.WebSocket;

import org.json.JSONObject;

/**
 * Runs on the main thread when the chat socket opens (the app constructs only kind 2): keeps the socket
 * in the holder, registers it for the chat with {type:"register", chat_id} and tells the screen.
 */
public final class SocketJob implements Runnable {
    public final int chatId;
    public final int kind;
    public final ChatEventListener listener;
    public final WebSocket socket;

    public SocketJob(int chatId, int kind, ChatEventListener listener, WebSocket socket) {
        this.chatId = chatId;
        this.kind = kind;
        this.listener = listener;
        this.socket = socket;
    }

    @Override
    public final void run() {
        // Stored first, so the holder keeps the socket even when the register message fails.
        listener.holder.socket = socket;
        try {
            JSONObject json = new JSONObject();
            json.put("type", "register");
            json.put("chat_id", chatId);
            socket.send(json.toString());
        } catch (Exception e) {
            // A failed register is only logged; onConnected is still called after it.
            Log.e("ChatDispatcher", "Error registering websocket", e);
        }
        ((ChatSocketCallback) listener.holder.listener).onConnected();
    }
}

package com.evveza.androidmatkaa;

import android.os.Bundle;
import android.view.View;

import androidx.activity.DispatchRunnable;
import androidx.activity.SwitchRunnable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.ChatAdapter;
import app.ui.ChatMessage;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * One support conversation: its messages arrive over a web socket (the "chat_id" extra names the
 * conversation) and are appended to the list.
 */
public class ChatScreen extends BackgroundActivity {
    public View loadingView;
    public View contentView;
    public ArrayList<ChatMessage> messages = new ArrayList<>();
    public ChatAdapter adapter;
    public RecyclerView recyclerView;
    public WebSocket socket;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ChatAdapter(this, messages);
        String url = AppConstants.BASE_URL.replaceFirst("^http", "ws") + "conversations/"
                + getIntent().getStringExtra("chat_id") + "/socket";
        socket = new OkHttpClient().newWebSocket(new Request.Builder().url(url)
                .header("X-Session-Token", getSharedPreferences("cuevasoft", 0).getString("session", ""))
                .build(), new Listener());
    }

    @Override
    public void onDestroy() {
        socket.close(1000, null);
        super.onDestroy();
    }

    /**
     * The conversation's socket: once open the content replaces the loading view, and each text
     * message (one JSON message) is added to the list, both on the UI thread.
     */
    public class Listener extends WebSocketListener {
        /** The screen, read by the UI-thread runnables. */
        public final ChatScreen this$0 = ChatScreen.this;

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            runOnUiThread(new DispatchRunnable(9, this));
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            runOnUiThread(new SwitchRunnable(this, 6, text));
        }
    }
}

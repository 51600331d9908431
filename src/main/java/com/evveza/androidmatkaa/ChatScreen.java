package com.evveza.androidmatkaa;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.DispatchRunnable;
import androidx.activity.SwitchRunnable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apna555.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.ui.ActionClickListener;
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
        setContentView(R.layout.chat_screen);
        loadingView = findViewById(R.id.loading);
        contentView = findViewById(R.id.content);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("name"));
        findViewById(R.id.back).setOnClickListener(new ActionClickListener(this, 3));
        EditText messageInput = findViewById(R.id.message);
        findViewById(R.id.submit).setOnClickListener(view -> {
            // The text is trimmed first, so a blank line counts as empty. The box is cleared only
            // when the message was queued.
            if (sendMessage(messageInput.getText().toString().trim())) {
                messageInput.setText("");
            }
        });
        adapter = new ChatAdapter(this, messages);
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        String url = AppConstants.BASE_URL.replaceFirst("^http", "ws") + "conversations/"
                + getIntent().getStringExtra("chat_id") + "/socket";
        // With no stored session the header is sent empty rather than left out.
        socket = new OkHttpClient().newWebSocket(new Request.Builder().url(url)
                .header("X-Session-Token", getSharedPreferences("cuevasoft", 0).getString("session", ""))
                .build(), new Listener());
    }

    /** Sends a typed message on the socket; the server keeps it and sends it back to every socket of the chat. */
    public boolean sendMessage(String text) {
        if (text.isEmpty()) {
            return false;
        }
        try {
            // OkHttp returns false when the socket is closing, closed or its outgoing buffer is
            // full. The typed text then stays in the box.
            return socket.send(new JSONObject().put("content", text).toString());
        } catch (JSONException e) {
            // Putting a string under a fixed name does not throw, so this is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onDestroy() {
        // 1000 is the WebSocket normal-closure code.
        socket.close(1000, null);
        super.onDestroy();
    }

    /**
     * The conversation's socket: once open the content replaces the loading view, and each text
     * message (one JSON message) is added to the list, both on the UI thread.
     */
    public class Listener extends WebSocketListener {
        /** The screen, read by the UI-thread runnables. */
        public final ChatScreen screen = ChatScreen.this;

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            // OkHttp calls the listener on its own thread, so views are only touched through
            // runOnUiThread.
            runOnUiThread(new DispatchRunnable(9, this));
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            runOnUiThread(new SwitchRunnable(this, 6, text));
        }
    }
}

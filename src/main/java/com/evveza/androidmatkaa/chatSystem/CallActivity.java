package com.evveza.androidmatkaa.chatSystem;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import app.click.ClickDispatcher2;
import app.ui.BackgroundActivity;

import com.apna555.R;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * A support call of the chat in the "chat_id" extra, signalled over the chat web socket (a ChatDispatcher
 * with ChatEventListener): {type:"call_status", chat_id, user_id, status} goes out with "started" once
 * the socket is registered and "ended" when the user hangs up (ClickDispatcher2 kind 13); the screen
 * closes when the other side sends "ended" or the socket closes or fails.
 */
public class CallActivity extends BackgroundActivity implements ChatSocketCallback {
    public int userId;
    public int chatId;
    public ChatDispatcher dispatcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);
        findViewById(R.id.endCall).setOnClickListener(new ClickDispatcher2(13, this));
        // -1 when no chat user id is stored; it is then sent as is in every status update.
        userId = getSharedPreferences("ChatApna", MODE_PRIVATE).getInt("user_id", -1);
        chatId = getIntent().getIntExtra("chat_id", -1);
        dispatcher = new ChatDispatcher(this);
        // The socket is opened once per screen; ChatEventListener reports back through dispatcher,
        // and onConnected sends "started".
        dispatcher.socket = ChatNetwork.requestQueue.newWebSocket(
                new Request.Builder().url(ChatActivityChat.SOCKET_URL).build(), new ChatEventListener(dispatcher, chatId));
    }

    @Override
    public void onDestroy() {
        if (dispatcher.socket != null) {
            // 1000 is the WebSocket protocol's normal-closure code.
            dispatcher.socket.close(1000, null);
        }
        super.onDestroy();
    }

    /** Tells the chat's other side the call's status; "ended" also closes the screen. */
    public final void sendStatusUpdate(String status) {
        // A failed send is only logged, so the other side may never hear the status.
        try {
            JSONObject json = new JSONObject();
            json.put("type", "call_status");
            json.put("chat_id", chatId);
            json.put("user_id", userId);
            json.put("status", status);
            dispatcher.socket.send(json.toString());
        } catch (Exception e) {
            Log.e("CallActivity", "Error sending call status", e);
        }
        // "ended" finishes the screen even when the send above failed, so hanging up always
        // leaves.
        if (status.equals("ended")) {
            finish();
        }
    }

    @Override
    public void onConnected() {
        sendStatusUpdate("started");
    }

    @Override
    public void onMessage(String text) {
        try {
            JSONObject json = new JSONObject(text);
            // Anything else, including "started" from the other side, is ignored; text that is not
            // JSON or lacks the keys is only logged.
            if (json.getString("type").equals("call_status") && json.getString("status").equals("ended")) {
                finish();
            }
        } catch (Exception e) {
            Log.e("CallActivity", "Error handling websocket message", e);
        }
    }

    @Override
    public void onError(String error) {
        Toast.makeText(this, "Call failed: " + error, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onClosed() {
        finish();
    }
}

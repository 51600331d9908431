/*
 * Opens a support conversation either by looking up a typed user or by picking one from the list
 * of existing conversations. loadChats fetches the conversations, turns each JSON entry into a
 * ChatSummary in the chats list and tells the adapter. A reply that is not an array is shown as a
 * server error if it parses as an object. sendMessage requests the findChat path for the typed
 * text. ChatResponseListener handles the reply and ResponseHandler kind 8 handles failure, and
 * both share one progress dialog.
 */
package com.evveza.androidmatkaa;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.apna555.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.callbacks.ChatResponseListener;
import app.callbacks.ResponseHandler;
import app.click.MultiClickListener;
import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.ChatEditorActionListener;
import app.ui.ChatListAdapter;
import app.ui.ChatSessionRequest;
import app.ui.ChatSummary;
import app.ui.MarkerCallback;
import app.ui.ProgressDialogHelper;

/**
 * Starts a support chat: the conversation with the user typed (or tapped in the list) is looked up
 * on the server and opened.
 */
public class ChatStart extends BackgroundActivity implements MarkerCallback {
    /** Read only to force class initialization. */
    public static int STATE;

    public EditText messageInput;
    /** Shown while the conversation is being looked up. */
    public View statusView;
    public ArrayList<ChatSummary> chats = new ArrayList<>();
    public ChatListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_start);
        messageInput = findViewById(R.id.message);
        statusView = findViewById(R.id.status);
        messageInput.setOnEditorActionListener(new ChatEditorActionListener(this));
        findViewById(R.id.back).setOnClickListener(new MultiClickListener(4, this));
        // The adapter keeps this same chats list, so loadChats refills it in place and then only
        // calls notifyDataSetChanged.
        adapter = new ChatListAdapter(chats, this);
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        loadChats();
    }

    /** Lists the conversations as ChatList does; a tapped row is looked up and opened. */
    public void loadChats() {
        ProgressDialogHelper dialog = new ProgressDialogHelper(this);
        dialog.show();
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET, AppConstants.BASE_URL + "conversations", response -> {
            // Dismissed before parsing, so the dialog closes even when the reply is malformed.
            dialog.dismiss();
            try {
                JSONArray array = new JSONArray(response);
                // Cleared only after the body parsed as an array, so a reply that is not an array
                // leaves the old rows in place.
                chats.clear();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject chat = array.getJSONObject(i);
                    JSONObject user = chat.getJSONObject("user");
                    JSONObject last = chat.getJSONObject("last_message");
                    // A row is unread when last_message.is_seen is 0; for example, is_seen 1 gives
                    // false. A missing field in any entry throws, which ends the loop with the
                    // rows added so far and skips the adapter notification.
                    chats.add(new ChatSummary(user.getString("mobile"), user.getString("name"), chat.getString("id"),
                            last.getString("message"), last.getInt("is_seen") == 0, last.getString("last_msg_time")));
                }
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                try {
                    // The reply may be an error object from the server, which showError displays;
                    // a body that is neither an array nor an object is only logged.
                    AppConstants.showError(this, new JSONObject(response));
                } catch (JSONException notAnObject) {
                    e.printStackTrace();
                }
            }
        }, new ResponseHandler(this, 8, dialog)) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("X-Session-Token", getSharedPreferences("cuevasoft", 0).getString("session", null));
                return headers;
            }
        });
    }

    /** Looks up the conversation of the typed user, as a tap on a row of the list does. */
    public void sendMessage() {
        ProgressDialogHelper dialog = new ProgressDialogHelper(this);
        dialog.show();
        // The typed text is trimmed before it is appended to the path. An empty box requests
        // findChat/ with nothing after it.
        ChatSessionRequest request = new ChatSessionRequest(this, AppConstants.BASE_URL + "conversations/findChat/"
                + messageInput.getText().toString().trim(), new ChatResponseListener(this, 8, dialog), new ResponseHandler(this, 8, dialog));
        // A timeout of 0 sets no Volley time limit, and a retry limit below zero means a failed
        // lookup is never sent again.
        request.setRetryPolicy(new DefaultRetryPolicy(0, -1, 1.0F));
        // The request is queued on the application context, whereas loadChats uses the activity.
        Volley.newRequestQueue(getApplicationContext()).add(request);
    }
}

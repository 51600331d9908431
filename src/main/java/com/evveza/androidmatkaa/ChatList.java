/*
 * Lists every support conversation for the admin in a swipe-to-refresh list, and sends one message
 * to all users. onCreate binds a ConversationAdapter to the chats list, wires the buttons to
 * shared click dispatchers by kind, and then starts the first load. Both network calls are Volley
 * string requests on a new queue. Each shows its own progress dialog and sends the stored session
 * token from sessionHeader as a header.
 */
package com.evveza.androidmatkaa;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.apna555.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.callbacks.ResponseHandler;
import app.click.ClickDispatcher;
import app.click.MultiClickListener;
import app.click.SwitchClickListener;
import app.ui.ActionClickListener;
import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.ChatClickListener;
import app.ui.ConversationAdapter;
import app.ui.ErrorResponseListener;
import app.ui.ChatSummary;
import app.ui.ProgressDialogHelper;
import app.ui.SendToAllResponseListener;

/**
 * The support chats (admin side): every user's conversation with its last message, and a message
 * sent to all users at once.
 */
public class ChatList extends BackgroundActivity {
    /** Read only to force class initialization. */
    public static int activityState;
    public static int STATE;

    /**
     * The adapter built in onCreate holds this list object, so it has to be changed in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    public ArrayList<ChatSummary> chats = new ArrayList<>();
    public ConversationAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    /** Whether the two action buttons are shown. */
    public boolean optionsShown;
    public View firstOption;
    public View secondOption;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_list);
        adapter = new ConversationAdapter(this, chats);
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        swipeRefresh = findViewById(R.id.swipe);
        // Each pull calls the same refreshChats as the first load, so a refresh also shows the
        // progress dialog on top of the swipe spinner.
        swipeRefresh.setOnRefreshListener(this::refreshChats);
        firstOption = findViewById(R.id.first_option);
        secondOption = findViewById(R.id.second_option);
        findViewById(R.id.back).setOnClickListener(new ChatClickListener(this, 0));
        findViewById(R.id.new_chat).setOnClickListener(new ClickDispatcher(4, this));
        findViewById(R.id.send_all).setOnClickListener(new ActionClickListener(this, 2));
        findViewById(R.id.fab).setOnClickListener(new SwitchClickListener(5, this));
        firstOption.setOnClickListener(new MultiClickListener(3, this));
        secondOption.setOnClickListener(new ChatClickListener(this, 1));
        // Runs last, so the adapter and swipe layout already exist by the time a response arrives.
        refreshChats();
    }

    /** Loads the conversations; ResponseHandler kind 7 fills chats. */
    public void refreshChats() {
        // A new dialog is made for each call and handed to both the success and error listeners
        // below.
        ProgressDialogHelper progress = new ProgressDialogHelper(this);
        progress.show();
        // A GET with no body; only the session header is added.
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET, AppConstants.BASE_URL + "conversations",
                new ResponseHandler(this, 7, progress), new ErrorResponseListener(progress, this)) {
            @Override
            public Map<String, String> getHeaders() {
                return sessionHeader();
            }
        });
    }

    /** Sends the message to every user; the listener loads the conversations again. */
    public void sendMessage(String message) {
        ProgressDialogHelper progress = new ProgressDialogHelper(this);
        progress.show();
        // One object serves as both the response listener and the error listener, so both outcomes
        // of the broadcast are handled in one place.
        SendToAllResponseListener listener = new SendToAllResponseListener(this, progress);
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.POST, AppConstants.BASE_URL + "conversations/sendToAll",
                listener, listener) {
            @Override
            public Map<String, String> getHeaders() {
                return sessionHeader();
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Volley sends getParams as a form-encoded body. The message is not checked here,
                // so an empty string is posted as it is.
                params.put("message", message);
                return params;
            }
        });
    }

    /** The stored session, sent as the X-Session-Token header like the other chat requests. */
    private Map<String, String> sessionHeader() {
        Map<String, String> headers = new HashMap<>();
        // If no session was ever stored, the header value is null; HashMap accepts a null value.
        headers.put("X-Session-Token", getSharedPreferences("cuevasoft", 0).getString("session", null));
        return headers;
    }
}

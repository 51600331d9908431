package com.evveza.androidmatkaa;

import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.callbacks.ResponseHandler;
import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.ConversationAdapter;
import app.ui.ErrorResponseListener;
import app.ui.GameRecord;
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

    public ArrayList<GameRecord> chats = new ArrayList<>();
    public ConversationAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    /** Whether the two action buttons are shown. */
    public boolean optionsShown;
    public View firstOption;
    public View secondOption;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ConversationAdapter(this, chats);
        refreshChats();
    }

    /** Loads the conversations; ResponseHandler kind 7 fills chats. */
    public void refreshChats() {
        ProgressDialogHelper progress = new ProgressDialogHelper(this);
        progress.show();
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET, AppConstants.baseUrl + "conversations",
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
        SendToAllResponseListener listener = new SendToAllResponseListener(this, progress);
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.POST, AppConstants.baseUrl + "conversations/sendToAll",
                listener, listener) {
            @Override
            public Map<String, String> getHeaders() {
                return sessionHeader();
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("message", message);
                return params;
            }
        });
    }

    /** The stored session, sent as the X-Session-Token header like the other chat requests. */
    private Map<String, String> sessionHeader() {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Session-Token", getSharedPreferences("cuevasoft", 0).getString("session", null));
        return headers;
    }
}

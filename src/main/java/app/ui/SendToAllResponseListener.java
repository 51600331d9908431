/*
 * Receives the reply to the send-to-all request made from a ChatList screen and dismisses the
 * shared progress dialog on both paths. A success reply carrying the exact sent message empties
 * the screen's chats and calls refreshChats. An error that has a JSON body shows that body's error
 * text as a toast, and a session-expired error also wipes the stored preferences and opens the
 * splash screen.
 */
package app.ui;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evveza.androidmatkaa.ChatList;
import com.evveza.androidmatkaa.splash;

import org.json.JSONException;
import org.json.JSONObject;

public final class SendToAllResponseListener implements Response.ErrorListener, Response.Listener<String> {
    public final ChatList chatList;
    public final ProgressDialogHelper progress;

    public SendToAllResponseListener(ChatList chatList, ProgressDialogHelper progressDialogHelper) {
        this.chatList = chatList;
        this.progress = progressDialogHelper;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ChatList chatList = this.chatList;
        NetworkResponse response = error.networkResponse;
        // A failure with no response or no body, such as a timeout, skips the toast and only logs
        // the error.
        if (!(response == null || response.data == null)) {
            try {
                JSONObject jSONObject = new JSONObject(new String(error.networkResponse.data));
                // A body that is JSON but has no error key throws JSONException here and is
                // caught, so no toast appears.
                Toast.makeText(chatList, jSONObject.getString("error"), 0).show();
                // An expired session clears the stored data and returns to the splash screen
                if (jSONObject.getString("error").equals("Session expired")) {
                    chatList.getSharedPreferences("cuevasoft", 0).edit().clear().apply();
                    // Only a new splash screen is started; this screen is not finished and stays
                    // in the back stack.
                    chatList.startActivity(new Intent(chatList, splash.class));
                }
            } catch (JSONException e3) {
                e3.printStackTrace();
            }
        }
        error.printStackTrace();
        // Runs on every error path, after the optional toast and session handling.
        this.progress.dismiss();
    }

    @Override
    public final void onResponse(String obj) {
        String str = (String) obj;
        ChatList chatList = this.chatList;
        Log.e("response", str);
        ProgressDialogHelper progressDialogHelper = this.progress;
        // Dismissing before parsing means a reply that is not JSON still closes the progress
        // dialog.
        progressDialogHelper.dismiss();
        try {
            // Only this exact message clears the list and triggers a reload; any other reply
            // leaves the list as it was.
            if (new JSONObject(str).getString("message").equals("Message sent to all users")) {
                chatList.chats.clear();
                chatList.refreshChats();
            }
            // Runs for any reply that has a message field; a reply without one throws on getString
            // above and skips this line.
            chatList.adapter.notifyDataSetChanged();
        } catch (JSONException e3) {
            e3.printStackTrace();
            progressDialogHelper.dismiss();
        }
    }
}

package app.callbacks;

import android.content.Intent;

import com.android.volley.Response;
import com.evveza.androidmatkaa.ChatScreen;
import com.evveza.androidmatkaa.ChatStart;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.AppConstants;
import app.ui.ProgressDialogHelper;

/**
 * Reply to ChatStart's look-up of a conversation ({@code ChatSessionRequest},
 * "conversations/findChat/{id}", kind 8): closes the dialog; a found chat (its {@code id}) opens
 * in ChatScreen, any other reply shows the server's error.
 */
public final class ChatResponseListener implements Response.Listener<String> {
    public final ChatStart activity;
    public final int kind;
    public final ProgressDialogHelper dialog;

    public ChatResponseListener(ChatStart activity, int kind, ProgressDialogHelper dialog) {
        this.activity = activity;
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        // Dismissed before parsing, so the dialog closes even when the body is not JSON. Such a
        // body is only logged.
        dialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            // Only the presence of "id" decides; no "success" flag is read.
            if (json.has("id")) {
                // A missing "name" is passed on as an empty string.
                activity.startActivity(new Intent(activity, ChatScreen.class).putExtra("chat_id", json.getString("id")).putExtra("name", json.optString("name")));
            } else {
                AppConstants.showError(activity, json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

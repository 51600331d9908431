package com.evveza.androidmatkaa.chatSystem;

import android.content.Context;
import android.content.Intent;

import androidx.activity.SwitchRunnable;

import org.json.JSONObject;

/**
 * Create-chat reply handler for callers that hold only a Context: it opens the new chat, or shows
 * "Error creating chat: ..." as a toast through SwitchRunnable on the main thread.
 */
public final class CreateChatCallback implements ChatNetwork.ResponseListener {
    public final Context context;
    public final int categoryId;

    public CreateChatCallback(Context context, int categoryId) {
        this.context = context;
        this.categoryId = categoryId;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            // A reply without "success", or a successful one without "chat_id", throws
            // JSONException; the catch turns it into onError with the exception's message.
            if (response.getBoolean("success")) {
                Intent intent = new Intent(context, ChatActivityChat.class);
                intent.putExtra("chat_id", response.getInt("chat_id"));
                intent.putExtra("category_id", categoryId);
                // The context need not be an activity, so the chat starts in a task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                onError(response.optString("error", "Failed to create chat"));
            }
        } catch (Exception e) {
            onError(e.getMessage());
        }
    }

    @Override
    public void onError(String error) {
        // Failures from onSuccess arrive here too, and posting to mainHandler keeps the toast on
        // the main thread whichever thread called.
        ChatNetwork.mainHandler.post(new SwitchRunnable(this, 8, error));
    }
}

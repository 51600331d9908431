/*
 * Handles the reply to sending a chat message. On success it rebuilds a ChatMessage from the chat
 * id, user id, content and timestamp the server echoes back, and posts a MessageRunner to the UI
 * thread to show it. Refusals, missing fields and network failures all end in showError.
 */
package com.evveza.androidmatkaa.chatSystem;

import android.util.Log;

import dispatch.MessageRunner;

import models.ChatMessage;

import org.json.JSONObject;

public final class MessageSendCallback implements ChatNetwork.ResponseListener {
    public final ChatActivityChat activity;

    public MessageSendCallback(ChatActivityChat activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            // Logs "content" before checking "success"; a failed reply without that field still
            // shows the server's error text.
            Log.e("111111",response.optString("content"));
            boolean success = response.getBoolean("success");
            if (success) {
                // Every field here is read with a throwing getter, so any missing key sends the
                // whole reply to onError with a parse message.
                int messageId = response.getInt("message_id");
                int chatId = response.getInt("chat_id");
                int userId = response.getInt("user_id");
                String content = response.getString("content");
                String createdAt = response.getString("timestamp");
                ChatMessage message = new ChatMessage(chatId, userId, content, createdAt);
                activity.runOnUiThread(new MessageRunner(this, 9, message));
            } else {
                // optString supplies a default text when the server gives no error field.
                String error = response.optString("error", "Failed to send message");
                activity.showError(error);
            }
        } catch (Exception e) {
            onError("Error parsing response: " + e.getMessage());
        }
    }

    @Override
    public void onError(String error) {
        activity.runOnUiThread(() -> {
            activity.showError("Failed to send message: " + error);
        });
    }
}

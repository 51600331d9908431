/*
 * Reacts to a chat-creation reply and reads the new chat id. When the server sets
 * needs_category_info, it first posts the category's name and description as a message through
 * chat.php and only then opens the chat screen; otherwise it opens the chat at once. Server
 * refusals, parse errors and network errors are logged and shown through showError on the UI
 * thread.
 */
package com.evveza.androidmatkaa.chatSystem;

import android.util.Log;

import model.Category;

import org.json.JSONObject;

public final class ChatCreateCallback implements ChatNetwork.ResponseListener {
    public final CategoryActivity activity;
    public final Category category;

    public ChatCreateCallback(CategoryActivity activity, Category category) {
        this.activity = activity;
        this.category = category;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            boolean success = response.getBoolean("success");
            if (success) {
                int chatId = response.getInt("chat_id");
                // Defaults to false, so a reply without the flag skips the extra message.
                boolean needsCategoryInfo = response.optBoolean("needs_category_info", false);
                if (needsCategoryInfo) {
                    JSONObject data = new JSONObject();
                    data.put("action", "send");
                    data.put("chat_id", chatId);
                    data.put("user_id", activity.userId);
                    // Name and description are joined by a newline: a category named Support with
                    // description Billing help is sent as Support, then a line break, then Billing
                    // help.
                    data.put("message", category.name + "\n" + category.description);
                    ChatNetwork.sendRequest("chat.php", data, new ChatNetwork.ResponseListener() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            // The send reply is not inspected; the chat opens whatever it
                            // contains.
                            CategoryActivity.openChatActivity(activity, chatId, category);
                        }

                        @Override
                        public void onError(String error) {
                            Log.e("ChatApna", "Error sending category info: " + error);
                            // Still open chat even if category info fails
                            CategoryActivity.openChatActivity(activity, chatId, category);
                        }
                    });
                } else {
                    CategoryActivity.openChatActivity(activity, chatId, category);
                }
            } else {
                String error = response.optString("error", "Failed to create chat");
                activity.runOnUiThread(() -> {
                    activity.showError(error);
                });
            }
        } catch (Exception e) {
            Log.e("ChatApna", "Error parsing chat creation response", e);
            // Exceptions from the reply, including a missing chat_id, take the same path as a
            // network failure.
            onError("Error parsing response: " + e.getMessage());
        }
    }

    @Override
    public void onError(String error) {
        Log.e("ChatApna", "Chat creation error: " + error);
        activity.runOnUiThread(() -> activity.showError("Failed to create chat: " + error));
    }
}

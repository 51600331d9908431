/*
 * Decides where the splash screen goes once the stored user's session has been checked. An active
 * chat opens ChatActivityChat with its chat and category ids, and no active chat opens
 * CategoryActivity; in both cases the splash is finished.
 */
package com.evveza.androidmatkaa.chatSystem;

import android.content.Intent;

import org.json.JSONObject;

public final class SessionCheckCallback implements ChatNetwork.ResponseListener {
    public final SplashActivity activity;

    public SessionCheckCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            boolean success = response.getBoolean("success");
            if (success) {
                boolean hasActiveChat = response.getBoolean("has_active_chat");
                if (hasActiveChat) {
                    Intent intent = new Intent(activity, ChatActivityChat.class);
                    intent.putExtra("chat_id", response.getInt("chat_id"));
                    intent.putExtra("category_id", response.getInt("category_id"));
                    activity.startActivity(intent);
                } else {
                    activity.startActivity(new Intent(activity, CategoryActivity.class));
                }
                activity.finish();
            } else {
                // A refused check, an unreadable reply or a network error all lead to the main
                // chat screen, and openChatMain finishes the splash itself.
                activity.openChatMain();
            }
        } catch (Exception e) {
            activity.openChatMain();
        }
    }

    @Override
    public void onError(String error) {
        activity.openChatMain();
    }
}

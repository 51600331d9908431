/*
 * Handles an authentication reply without any fallback. Success saves user_id to the private
 * preferences file and moves on to the active-chat check, while a refused reply shows the server's
 * error text as a toast.
 */
package com.evveza.androidmatkaa.chatSystem;

import android.content.Context;
import android.widget.Toast;

import org.json.JSONObject;

public final class AuthToastCallback implements ChatNetwork.ResponseListener {
    public final ChatMainActivity activity;

    public AuthToastCallback(ChatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            boolean success = response.getBoolean("success");
            if (success) {
                int userId = response.getInt("user_id");
                activity.getSharedPreferences("ChatApna", Context.MODE_PRIVATE)
                    .edit()
                    .putInt("user_id", userId)
                    .apply();
                activity.checkActiveChat();
            } else {
                // getString throws if the reply has no error key, so that case ends in onError's
                // generic toast instead.
                Toast.makeText(activity, response.getString("error"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            onError(e.getMessage());
        }
    }

    @Override
    public void onError(String error) {
        Toast.makeText(activity, "Authentication failed: " + error, Toast.LENGTH_SHORT).show();
    }
}

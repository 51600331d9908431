/*
 * Handles the server's reply to a sign-in request. When the success flag is true, it stores the
 * returned user_id in the app's private preferences and lets the activity look for an active chat.
 * Any JSON or other exception is routed to onError, which shows a short toast.
 */
package com.evveza.androidmatkaa.chatSystem;

import android.content.Context;
import android.widget.Toast;

import org.json.JSONObject;

public final class AuthRetryCallback implements ChatNetwork.ResponseListener {
    public final ChatMainActivity activity;
    public final String userName;

    public AuthRetryCallback(ChatMainActivity activity, String userName) {
        this.activity = activity;
        this.userName = userName;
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
                // A false flag is not reported as an error; the same user name is passed on to
                // sign-up instead.
                ChatMainActivity.signUp(activity, userName);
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

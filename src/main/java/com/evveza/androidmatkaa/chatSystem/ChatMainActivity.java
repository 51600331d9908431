package com.evveza.androidmatkaa.chatSystem;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import app.ui.BackgroundActivity;

import com.apna555.R;

import org.json.JSONObject;

/**
 * Chat sign-in screen, opened by SplashActivity when no chat user id is stored. It logs in to the chat
 * server under the app account's mobile number (registering it when the login is rejected), stores the
 * chat user id under "ChatApna"/"user_id", then routes like the splash: to the open chat or to the
 * category list.
 */
public class ChatMainActivity extends BackgroundActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_chat);
        // With no stored "mobile" this is null, and JSONObject.put with null leaves "username" out
        // of the request.
        String userName = getSharedPreferences("cuevasoft", MODE_PRIVATE).getString("mobile", null);
        login(userName);
    }

    /**
     * {action:"login", username}; AuthRetryCallback stores the id or signs up on rejection.
     */
    public final void login(String userName) {
        try {
            JSONObject data = new JSONObject();
            data.put("action", "login");
            data.put("username", userName);
            // The name is passed along so the callback can register it if the login is rejected.
            ChatNetwork.sendRequest("chat.php", data, new AuthRetryCallback(this, userName));
        } catch (Exception e) {
            Toast.makeText(this, "Authentication failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * {action:"register", username}; AuthToastCallback stores the id or shows the server's error.
     */
    public static void signUp(ChatMainActivity activity, String userName) {
        // Static and given the activity so that the auth callbacks can call it.
        try {
            JSONObject data = new JSONObject();
            data.put("action", "register");
            data.put("username", userName);
            ChatNetwork.sendRequest("chat.php", data, new AuthToastCallback(activity));
        } catch (Exception e) {
            Toast.makeText(activity, "Authentication failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * {action:"check_active_chat", user_id}: an open chat opens ChatActivityChat, otherwise
     * CategoryActivity; this screen then finishes. A failure is shown as a toast.
     */
    public final void checkActiveChat() {
        // -1 when no chat user id is stored.
        int userId = getSharedPreferences("ChatApna", MODE_PRIVATE).getInt("user_id", -1);
        try {
            JSONObject data = new JSONObject();
            data.put("action", "check_active_chat");
            data.put("user_id", userId);
            ChatNetwork.sendRequest("chat.php", data, new ChatNetwork.ResponseListener() {
                @Override
                public void onSuccess(JSONObject response) {
                    try {
                        if (!response.getBoolean("success")) {
                            // On "success" false the screen stays open and shows the toast; there
                            // is no retry.
                            onError(response.optString("error", "Failed to check chat"));
                            return;
                        }
                        if (response.getBoolean("has_active_chat")) {
                            Intent intent = new Intent(ChatMainActivity.this, ChatActivityChat.class);
                            intent.putExtra("chat_id", response.getInt("chat_id"));
                            intent.putExtra("category_id", response.getInt("category_id"));
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(ChatMainActivity.this, CategoryActivity.class));
                        }
                        // Finishes only after a route was started; on any error this screen stays.
                        finish();
                    } catch (Exception e) {
                        onError(e.getMessage());
                    }
                }

                @Override
                public void onError(String error) {
                    Toast.makeText(ChatMainActivity.this, "Error checking chat: " + error, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            Toast.makeText(this, "Error checking chat: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}

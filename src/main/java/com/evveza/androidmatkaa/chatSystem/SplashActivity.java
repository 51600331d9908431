/*
 * Splash screen that waits one second and then routes the user. With no stored user id it opens
 * ChatMainActivity; otherwise it posts a DispatchRunnable for the stored user.
 */
package com.evveza.androidmatkaa.chatSystem;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.activity.DispatchRunnable;

import com.apna555.R;

import app.ui.BackgroundActivity;

public class SplashActivity extends BackgroundActivity {

    public Handler handler;
    public int userId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_chat);
        
        handler = new Handler();
        
        // Check if user is already logged in
        SharedPreferences prefs = getSharedPreferences("ChatApna", MODE_PRIVATE);
        // -1 marks that no login is saved; the auth callbacks write the real id under this same
        // key after a successful sign-in.
        userId = prefs.getInt("user_id", -1);
        
        if (userId == -1) {
            // User not logged in, show main activity
            handler.postDelayed(() -> {
                openChatMain();
            }, 1000);
        } else {
            handler.postDelayed(new DispatchRunnable(12, this), 1000);
        }
    }
    
    /**
     * Also called by SessionCheckCallback on each failure path. finish keeps the splash out of the
     * back stack.
     */
    public final void openChatMain() {
        Intent intent = new Intent(SplashActivity.this, ChatMainActivity.class);
        startActivity(intent);
        finish();
    }

}

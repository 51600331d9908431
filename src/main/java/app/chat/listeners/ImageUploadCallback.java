/*
 * Handles the server reply to an image upload for a message already added to the chat. The
 * response body is read on OkHttp's thread and parsed as JSON. A true success flag sends the
 * message on to a ChatUpdateRunnable. A false flag, a parse error or a network failure sends an
 * UploadErrorRunnable, which withdraws the message and shows an error text. All UI work goes
 * through runOnUiThread.
 */
package app.chat.listeners;

import android.util.Log;

import com.evveza.androidmatkaa.chatSystem.ChatActivityChat;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;


import models.ChatMessage;

public final class ImageUploadCallback implements okhttp3.Callback {
    public final ChatActivityChat chat;
    public final ChatMessage pendingMessage;


    @Override // okhttp3.Callback
    public final void onResponse(Call call, Response response) throws IOException {
        final ChatMessage chatMessage = this.pendingMessage;
        ChatActivityChat chat = this.chat;
        // string() reads the whole body into memory. An IOException here is thrown out of
        // onResponse and skips the try block below.
        String body = response.body().string();
        try {
            JSONObject json = new JSONObject(body);
            // getBoolean throws when success is missing or is not a boolean. That case ends in the
            // catch block and takes the error path.
            if (json.getBoolean("success")) {
                chat.runOnUiThread(new ChatUpdateRunnable(this, 12, chatMessage));
            } else {
                // The server's error text is shown when given; otherwise this default is used.
                final String error = json.optString("error", "Failed to upload image");
                chat.runOnUiThread(new UploadErrorRunnable(this, chatMessage, error));
            }
        } catch (Exception e) {
            chat.runOnUiThread(new UploadErrorRunnable(this, chatMessage, "Error processing upload response: " + e.getMessage()));
        }
    }

    public ImageUploadCallback(ChatActivityChat chat, ChatMessage message) {
        this.chat = chat;
        this.pendingMessage = message;
    }

    @Override // okhttp3.Callback
    public final void onFailure(Call call, final IOException error) {
        Log.e("ChatActivityChat", "Upload failed: " + error.getMessage());
        chat.runOnUiThread(new UploadErrorRunnable(this, this.pendingMessage, "Upload failed: " + error.getMessage()));
    }
}

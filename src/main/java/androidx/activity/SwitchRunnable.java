/*
 * Runs one of three chat actions chosen by kind, casting target and payload to what that action
 * needs. Kind 6 parses a JSON message and appends it to the chat list, and kind 7 passes an
 * exception's message to a response listener's onError. Any other kind shows a toast about failing
 * to create a chat.
 */
package androidx.activity;

import android.widget.Toast;

import app.ui.ChatMessage;

import com.evveza.androidmatkaa.ChatScreen;
import com.evveza.androidmatkaa.chatSystem.ChatNetwork;
import com.evveza.androidmatkaa.chatSystem.CreateChatCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object target;

    /**
     * Note the parameter order target, kind, payload when constructing; it differs from the field
     * order.
     */
    public SwitchRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        Object payload = this.payload;
        Object target = this.target;
        switch (this.kind) {
            case 6:
                ChatScreen.Listener chatListener = (ChatScreen.Listener) target;
                String json = (String) payload;
                ChatScreen screen = chatListener.screen;
                try {
                    // Each getString and getInt throws JSONException when its key is missing, so a
                    // message lacking any of the seven fields is dropped whole and only a stack
                    // trace is printed; any is_admin value other than 1 counts as false.
                    JSONObject object = new JSONObject(json);
                    String content = object.getString("content");
                    boolean isAdmin = object.getInt("is_admin") == 1;
                    String formattedTime = object.getString("formatted_time");
                    String attachmentType = object.getString("attachment_type");
                    String attachmentUrl = object.getString("attachment_url");
                    String thumbnail = object.getString("thumbnail");
                    String duration = object.getString("duration");
                    ChatMessage message = new ChatMessage(content, isAdmin, attachmentUrl, attachmentType, formattedTime, thumbnail, duration);
                    screen.messages.add(message);
                    screen.adapter.notifyDataSetChanged();
                    // After the add the list holds at least one item, so size - 1 is a valid index
                    // for the newest message.
                    screen.recyclerView.scrollToPosition(screen.messages.size() - 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            case 7:
                ChatNetwork.ResponseListener callback = (ChatNetwork.ResponseListener) target;
                Throwable error = (Exception) payload;
                callback.onError(error.getMessage());
                return;
            default:
                CreateChatCallback creator = (CreateChatCallback) target;
                String reason = (String) payload;
                String text = "Error creating chat: " + reason;
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(creator.context, text, 0).show();
                return;
        }
    }
}

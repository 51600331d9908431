/*
 * Sends the chat message when the keyboard's Done action fires, then shows the chat's status view;
 * other editor actions are left to default handling.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.evveza.androidmatkaa.ChatStart;

public final class ChatEditorActionListener implements TextView.OnEditorActionListener {
    public final ChatStart chat;

    public ChatEditorActionListener(ChatStart chat) {
        this.chat = chat;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean consumed = false;
        ChatStart chatStart = chat;
        // This returns true only for Done, telling the TextView the action was handled; any other
        // action id returns false.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            chatStart.sendMessage();
            chatStart.statusView.setVisibility(View.VISIBLE);
            consumed = true;
        }
        return consumed;
    }
}

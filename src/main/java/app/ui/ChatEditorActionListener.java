package app.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import com.evveza.androidmatkaa.ChatStart;

public final class ChatEditorActionListener implements TextView.OnEditorActionListener {
    public final ChatStart chat;

    public ChatEditorActionListener(ChatStart chat) {
        this.chat = chat;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean consumed = false;
        ChatStart chatStart = chat;
        // 6 is the "done" IME action
        if (i == 6) {
            chatStart.sendMessage();
            // 0 is View.VISIBLE.
            chatStart.statusView.setVisibility(0);
            consumed = true;
        }
        return consumed;
    }
}

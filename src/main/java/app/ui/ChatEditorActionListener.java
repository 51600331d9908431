package app.ui;

import android.view.KeyEvent;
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
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            chatStart.sendMessage();
            // 0 is View.VISIBLE.
            chatStart.statusView.setVisibility(0);
            consumed = true;
        }
        return consumed;
    }
}

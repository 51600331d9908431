/*
 * Handles two clicks on the ChatList screen, chosen by mode. Mode 0 behaves like the back key, and
 * any other value opens a dialog for writing a message to all users. In that dialog, the submit
 * button gets a ChatSendClickListener holding the screen, the dialog and the message field, and
 * the cancel button gets a DialogActionListener with mode 0.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.apna555.R;
import com.evveza.androidmatkaa.ChatList;

public final class ChatClickListener implements View.OnClickListener {
    public final ChatList chatList;
    public final int mode;

    public ChatClickListener(ChatList chatList, int mode) {
        this.mode = mode;
        this.chatList = chatList;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        ChatList chatList = this.chatList;
        switch (i) {
            case 0:
                int i2 = ChatList.activityState;
                chatList.onBackPressed();
                return;
            default:
                int i3 = ChatList.activityState;
                AlertDialog.Builder builder = new AlertDialog.Builder(chatList);
                // Inflating with a null parent means the root layout params of send_to_all are not
                // applied; the dialog window decides the size.
                View inflate = LayoutInflater.from(chatList).inflate(R.layout.send_to_all, null);
                builder.setView(inflate);
                // A cancelable dialog can be closed with the back key without using either button.
                builder.setCancelable(true);
                // The dialog is created before the buttons are wired, so both listeners can be
                // given the dialog object.
                AlertDialog create = builder.create();
                EditText editText = (EditText) inflate.findViewById(R.id.message);
                TextView textView = (TextView) inflate.findViewById(R.id.cancel);
                ((TextView) inflate.findViewById(R.id.submit)).setOnClickListener(new ChatSendClickListener(chatList, create, editText));
                textView.setOnClickListener(new DialogActionListener(create, 0));
                // A transparent window background hides the default dialog frame, so only the
                // inflated layout's own background shows.
                create.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                create.show();
                return;
        }
    }
}

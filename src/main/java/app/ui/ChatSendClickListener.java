/*
 * Handles the send button of a chat input dialog: it closes the dialog, then either shows a toast
 * for empty text or passes the text to the chat screen's sendMessage.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.evveza.androidmatkaa.ChatList;

public final class ChatSendClickListener implements View.OnClickListener {
    public final ChatList chatList;
    public final AlertDialog dialog;
    public final EditText input;

    public ChatSendClickListener(ChatList chatList, AlertDialog dialog, EditText input) {
        this.chatList = chatList;
        this.dialog = dialog;
        this.input = input;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // Only the exact empty string is rejected; text made only of spaces is still sent.
        if (input.getText().toString().equals("")) {
            Toast.makeText(chatList, "Please enter message", Toast.LENGTH_SHORT).show();
        } else {
            chatList.sendMessage(input.getText().toString());
        }
    }
}

package com.evveza.androidmatkaa;

import android.view.View;
import android.widget.EditText;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;

import app.callbacks.ChatResponseListener;
import app.callbacks.ResponseHandler;
import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.ChatSessionRequest;
import app.ui.MarkerCallback;
import app.ui.ProgressDialogHelper;

/**
 * Starts a support chat: the conversation with the user typed (or tapped in the list) is looked up
 * on the server and opened.
 */
public class ChatStart extends BackgroundActivity implements MarkerCallback {
    /** Read only to force class initialization. */
    public static int STATE;

    public EditText messageInput;
    /** Shown while the conversation is being looked up. */
    public View statusView;

    /** Looks up the conversation of the typed user, as a tap on a row of the list does. */
    public void sendMessage() {
        ProgressDialogHelper dialog = new ProgressDialogHelper(this);
        dialog.show();
        ChatSessionRequest request = new ChatSessionRequest(this, AppConstants.baseUrl + "conversations/findChat/"
                + messageInput.getText().toString().trim(), new ChatResponseListener(this, 8, dialog), new ResponseHandler(this, 8, dialog));
        request.setRetryPolicy(new DefaultRetryPolicy(0, -1, 1.0F));
        Volley.newRequestQueue(getApplicationContext()).add(request);
    }
}

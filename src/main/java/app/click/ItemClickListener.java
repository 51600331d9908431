package app.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppConstants;
import app.ui.ChatListAdapter;
import app.ui.ChatSessionRequest;
import app.ui.ProgressDialogHelper;

import com.evveza.androidmatkaa.ChatStart;

import app.callbacks.ResponseHandler;
import handlers.ResponseListener;

import network.NetworkRequest;
import network.RequestDispatcher;
import network.RetryConfig;

import networkutil.DispatcherFactory;

/**
 * Click handler for one list row. kind picks the branch, and adapter must be the adapter type that
 * branch casts to.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        int position = this.position;
        RecyclerView.Adapter adapter = this.adapter;
        switch(kind) {
            case 0:
                androidx.media3.ui.c_2.d_2 trackAdapter = (androidx.media3.ui.c_2.d_2) adapter;
                androidx.media3.ui.c_2 controlView = trackAdapter.this$0;
                // Picking the row that is already selected only closes the popup, without
                // reapplying the same choice.
                if(position != trackAdapter.u) {
                    androidx.media3.ui.c_2.b(controlView, trackAdapter.t[position]);
                }

                // The popup closes in both cases.
                controlView.z.dismiss();
                return;
            default:
                // position is fixed when the listener is built. If the chats list changes without
                // rebinding, this can pick a different chat or go out of range.
                String chatId = ((ChatListAdapter) adapter).chats.get(position).id;
                // host must be a ChatStart, or this cast fails.
                ChatStart chatStart = (ChatStart) ((ChatListAdapter) adapter).host;
                ProgressDialogHelper dialog = new ProgressDialogHelper(chatStart);
                dialog.show();
                RequestDispatcher queue = DispatcherFactory.create(chatStart.getApplicationContext());
                // The chat id is appended to the URL path as is. Both callbacks get the dialog so
                // it can be closed when the call ends.
                NetworkRequest request = new ChatSessionRequest(chatStart, AppConstants.baseUrl + "conversations/findChat/" + chatId, new ResponseListener(chatStart, 8, dialog), new ResponseHandler(chatStart, 8, dialog));
                // No retry, so a slow reply does not start duplicate lookups.
                request.retryConfig = new RetryConfig(0);
                queue.enqueue(request);
                return;
        }
    }

    /**
     * The argument order (adapter, position, kind) differs from the field order, so check it at
     * call sites.
     */
    public ItemClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }
}

/*
 * Handles a tap on a list row by looking at the adapter it was built with. Rows of a ChartAdapter
 * are passed to JodiClickListener with the same position. Rows of any other adapter are treated as
 * ChatListAdapter rows: their market value is sent as the chat id of a findChat request while a
 * progress dialog is shown.
 */
package app.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppConstants;
import app.ui.ChartAdapter;
import app.ui.ChatListAdapter;
import app.ui.ChatSessionRequest;
import app.ui.JodiClickListener;
import app.ui.ProgressDialogHelper;

import com.evveza.androidmatkaa.ChatStart;

import app.callbacks.ResponseHandler;
import app.callbacks.ChatResponseListener;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;

import com.android.volley.toolbox.Volley;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        // A chart row's card (ChartAdapter builds it with kind 1, as ChatListAdapter does) opens the
        // market's jodi chart, as its Jodi button does.
        if (adapter instanceof ChartAdapter) {
            new JodiClickListener((ChartAdapter) adapter, position).onClick(view);
            return;
        }
        // The switch has only a default branch, so kind never changes the outcome.
        switch(kind) {
            default:
                // Needs a ChatListAdapter whose clickListener is a ChatStart and a position inside
                // its items; otherwise a cast or the list lookup throws.
                String chatId = ((ChatListAdapter) adapter).items.get(position).market;
                ChatStart chatStart = (ChatStart) ((ChatListAdapter) adapter).clickListener;
                ProgressDialogHelper dialog = new ProgressDialogHelper(chatStart);
                dialog.show();
                RequestQueue queue = Volley.newRequestQueue(chatStart.getApplicationContext());
                Request request = new ChatSessionRequest(chatStart, AppConstants.BASE_URL + "conversations/findChat/" + chatId, new ChatResponseListener(chatStart, 8, dialog), new ResponseHandler(chatStart, 8, dialog));
                // The arguments are Volley's initial timeout (0 ms), retry count (1) and backoff
                // multiplier.
                request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
                queue.add(request);
                return;
        }
    }

    public ItemClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }
}

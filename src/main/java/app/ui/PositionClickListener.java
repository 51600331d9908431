package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.androidmatkaa.ChatScreen;

/**
 * A row tap, by kind: 0 a ChatList conversation ({@link ConversationAdapter}) opens that chat in
 * ChatScreen; any other kind is play on a market closed for a holiday ({@link MarketResultAdapter})
 * and says so.
 */
public final class PositionClickListener implements View.OnClickListener {
    /**
     * Loosely typed. kind fixes which adapter class it must be, and a mismatch fails the cast in
     * onClick.
     */
    public final RecyclerView.Adapter adapter;
    public final int position;
    public final int kind;

    public PositionClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                ConversationAdapter conversations = (ConversationAdapter) adapter;
                ChatSummary chat = conversations.records.get(position);
                Context context = conversations.context;
                // The record's market field holds the chat id (see ResponseHandler kind 7).
                context.startActivity(new Intent(context, ChatScreen.class).putExtra("chat_id", chat.market).putExtra("name", chat.number).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            default:
                // Only a toast is shown. Nothing opens for a holiday-closed market.
                Toast.makeText(((MarketResultAdapter) adapter).context, "Market is closed due to holiday", Toast.LENGTH_SHORT).show();
        }
    }
}

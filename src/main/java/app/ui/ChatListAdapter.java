/*
 * Binds a list of ChatSummary entries to rows inflated from conversation_layout. A click on each
 * row goes to an ItemClickListener built with this adapter, the row's position and the code 1.
 * Rows whose enabled text reads true get a bold subtitle on a tinted background, and all others
 * get normal weight on white.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.click.ItemClickListener;
import app.util.UiHelper;

import com.apna555.R;

import java.util.ArrayList;

/**
 * Lists ChatSummary items. Each row's title is built as "gameType ( number )" and its subtitle
 * shows the amount.
 */
public final class ChatListAdapter extends RecyclerView.Adapter {
    /**
     * Only stored here; the adapter passes itself, not this callback, to each ItemClickListener.
     */
    public final MarkerCallback clickListener;
    /**
     * Read at every bind; the constructor keeps the caller's list, not a copy.
     */
    public ArrayList<ChatSummary> items = new ArrayList<>();

    public static final class ChatViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout chatLayout;
        public final TextView lastMessage;
        public final TextView name;

        public ChatViewHolder(View view) {
            super(view);
            this.name = (TextView) view.findViewById(R.id.name);
            this.lastMessage = (TextView) view.findViewById(R.id.lastmsg);
            this.chatLayout = (LinearLayout) view.findViewById(R.id.chat);
        }
    }

    public ChatListAdapter(ArrayList<ChatSummary> items, MarkerCallback clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((ChatViewHolder) viewHolder).name.setText(this.items.get(i).gameType + " ( " + this.items.get(i).number + " )");
        ((ChatViewHolder) viewHolder).lastMessage.setText(this.items.get(i).amount);
        ((ChatViewHolder) viewHolder).chatLayout.setOnClickListener(new ItemClickListener(this, i, 1));
        // Boolean.valueOf on a String is true only for "true" in any letter case, so "TRUE" counts
        // as enabled while "1", "yes" or null do not; style 1 is Typeface.BOLD.
        if (Boolean.valueOf(this.items.get(i).enabled).booleanValue()) {
            ((ChatViewHolder) viewHolder).lastMessage.setTypeface(((ChatViewHolder) viewHolder).lastMessage.getTypeface(), 1);
            ((ChatViewHolder) viewHolder).chatLayout.setBackgroundColor(Color.parseColor("#ffecec"));
            // Both branches set typeface and background, because a reused holder otherwise keeps
            // the previous row's bold text and tint.
            return;
        }
        ((ChatViewHolder) viewHolder).lastMessage.setTypeface(Typeface.create(((ChatViewHolder) viewHolder).lastMessage.getTypeface(), 0));
        ((ChatViewHolder) viewHolder).chatLayout.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    /**
     * The view type is not used: every row shares one layout.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ChatViewHolder(UiHelper.inflate(viewGroup, R.layout.conversation_layout, viewGroup, false));
    }
}

/*
 * Binds a list of ChatSummary records to RecyclerView rows, one row per record. onCreateViewHolder
 * inflates conversation_layout, and the holder looks up its four views once. onBindViewHolder
 * fills those views from the record at the given position, gives the row a PositionClickListener
 * of type 0, and styles the row by the record's enabled flag. The list passed to the constructor
 * is held by reference, so the row count follows its current size.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import app.util.UiHelper;

import com.apna555.R;

import java.util.ArrayList;

public final class ConversationAdapter extends RecyclerView.Adapter {
    /**
     * Keeps the row's views so that each bind avoids repeated findViewById lookups.
     */
    public static final class ConversationViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView lastMessage;
        public final LinearLayout chat;
        public final TextView messageTime;

        public ConversationViewHolder(View view) {
            super(view);
            this.name = (TextView) view.findViewById(R.id.name);
            this.lastMessage = (TextView) view.findViewById(R.id.lastmsg);
            this.chat = (LinearLayout) view.findViewById(R.id.chat);
            this.messageTime = (TextView) view.findViewById(R.id.msgTime);
        }
    }

    /**
     * The constructor replaces this list. getItemCount and onBindViewHolder both read the
     * replacement.
     */
    public ArrayList<ChatSummary> records = new ArrayList<>();
    public final Context context;

    public ConversationAdapter(Context context, ArrayList<ChatSummary> arrayList) {
        this.context = context;
        this.records = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.records.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        String timeText;
        ConversationViewHolder conversationViewHolder = (ConversationViewHolder) holder;
        ArrayList arrayList = this.records;
        // The title is gameType followed by number in parentheses. For example, a gameType of
        // "Single" and a number of "5" give "Single ( 5 )".
        StringBuilder sb = new StringBuilder();
        sb.append(((ChatSummary) arrayList.get(i)).gameType);
        sb.append(" ( ");
        sb.append(((ChatSummary) arrayList.get(i)).number);
        sb.append(" )");
        conversationViewHolder.name.setText(sb.toString());
        TextView lastMessage = conversationViewHolder.lastMessage;
        lastMessage.setText(((ChatSummary) arrayList.get(i)).amount);
        View chat = conversationViewHolder.chat;
        // Each bind makes a new listener that carries the current position, because a recycled row
        // may now show a different record.
        chat.setOnClickListener(new PositionClickListener(this, i, 0));
        Resources resources;
        int color;
        // Both branches set the typeface and the background. A recycled row therefore never keeps
        // the other state's highlight.
        if (Boolean.valueOf(((ChatSummary) arrayList.get(i)).enabled)) {
            // Style 1 is bold, 0 normal; both cases are set because recycled rows keep the
            // previous typeface, which the normal case turns back from bold.
            lastMessage.setTypeface(lastMessage.getTypeface(), 1);
            resources = this.context.getResources();
            color = R.color.chat_highlight;
        } else {
            lastMessage.setTypeface(Typeface.create(lastMessage.getTypeface(), 0));
            resources = this.context.getResources();
            color = R.color.background;
        }
        // The colour resource chosen in the branch above is resolved here and applied to the whole
        // row.
        chat.setBackgroundColor(resources.getColor(color));
        String timing = ((ChatSummary) arrayList.get(i)).timing;
        // A record with no timing shows an empty time rather than null.
        if (timing == null) {
            timeText = "";
        } else {
            timeText = timing;
        }
        conversationViewHolder.messageTime.setText(timeText);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each new holder wraps a conversation_layout row inflated against the RecyclerView
        // parent.
        return new ConversationViewHolder(UiHelper.inflate(parent, R.layout.conversation_layout, parent, false));
    }
}

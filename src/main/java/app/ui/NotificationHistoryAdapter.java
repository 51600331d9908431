/*
 * Shows notification history in a RecyclerView from three parallel lists of titles, messages and
 * dates, where the same index in each list describes one row. Each row is inflated from the
 * notification_history layout, and its title scrolls as a single-line marquee.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import app.util.UiHelper;

import com.apna555.R;

import java.util.ArrayList;

public final class NotificationHistoryAdapter extends RecyclerView.Adapter {
    /**
     * The constructor replaces these empty lists with the caller's own lists, kept by reference
     * rather than copied.
     */
    public ArrayList<String> dates = new ArrayList<>();
    public ArrayList<String> messages = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();

    public final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public final TextView dateView;
        public final TextView messageView;
        public final TextView titleView;

        public NotificationViewHolder(View v) {
            super(v);
            this.titleView = (TextView) v.findViewById(R.id.title);
            this.messageView = (TextView) v.findViewById(R.id.message);
            this.dateView = (TextView) v.findViewById(R.id.date);
        }
    }

    @Override
    public final int getItemCount() {
        // Row count follows messages only, so titles and dates must hold at least as many entries
        // or binding throws IndexOutOfBoundsException.
        return this.messages.size();
    }

    public NotificationHistoryAdapter(ArrayList titles, ArrayList messages, ArrayList dates) {
        this.titles = titles;
        this.messages = messages;
        this.dates = dates;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotificationViewHolder(UiHelper.inflate(parent, R.layout.notification_history, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotificationViewHolder viewHolder = (NotificationViewHolder) holder;
        viewHolder.dateView.setText(this.dates.get(position));
        viewHolder.messageView.setText(this.messages.get(position));
        TextView textView = viewHolder.titleView;
        textView.setText(this.titles.get(position));
        // A marquee only animates while the TextView is selected and single-line, hence the two
        // calls that follow.
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setSelected(true);
        textView.setSingleLine(true);
    }
}

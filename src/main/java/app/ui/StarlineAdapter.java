package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apna555.R;

import java.util.ArrayList;

/**
 * Rows of DelhiJodiMarkets (the Main Jackpot slots): each shows its time and result; an open slot
 * ({@code openFlags} "1") opens its games, a closed one shows the closed-market dialog. The lists
 * are parallel: index i of each describes one slot.
 */
public class StarlineAdapter extends RecyclerView.Adapter<StarlineAdapter.ViewHolder> {
    public final Context context;
    public final ArrayList<String> markets;
    public final ArrayList<String> timings;
    public final ArrayList<String> results;
    public final ArrayList<String> bids;
    public final ArrayList<String> openFlags;

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout layout;
        public final TextView nameText;
        public final TextView timeText;

        public ViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.layout);
            nameText = view.findViewById(R.id.name);
            timeText = view.findViewById(R.id.time);
        }
    }

    public StarlineAdapter(Context context, ArrayList<String> markets, ArrayList<String> timings, ArrayList<String> results, ArrayList<String> bids, ArrayList<String> openFlags) {
        this.context = context;
        this.markets = markets;
        this.timings = timings;
        this.results = results;
        this.bids = bids;
        this.openFlags = openFlags;
    }

    @Override
    public int getItemCount() {
        // Counted by timings. The other lists must be at least as long, or binding throws
        // IndexOutOfBoundsException.
        return timings.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.market_starline_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // nameText shows the slot's time and timeText its result; the market name is not shown.
        holder.nameText.setText(timings.get(position));
        holder.timeText.setText(results.get(position));
        // Any is_open value other than exactly "1" counts as closed.
        holder.layout.setOnClickListener(rowClick(position, openFlags.get(position).equals("1")));
    }

    /** What a tap on the slot does: open its games, or show the closed-market dialog. */
    View.OnClickListener rowClick(int position, boolean open) {
        // Both listeners keep the bound position, so the lists must not change between bind and
        // tap.
        return open ? new DelhiGamesClickListener(this, position) : new StarlineMarketDialogListener(this, position);
    }
}

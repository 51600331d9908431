/*
 * RecyclerView adapter that shows one row per market name in items. Each row is inflated from
 * market_starline_layout and gets the name text plus a StarlineMarketClickListener carrying the
 * row's position.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import app.util.UiHelper;

import com.apna555.R;
import com.evveza.androidmatkaa.starline_markets;

import java.util.ArrayList;

public final class StarlineMarketAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * The constructor replaces this with the caller's list itself, so later changes the caller
     * makes to that list appear here once the adapter is notified.
     */
    public ArrayList<String> items = new ArrayList();

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout layout;
        public final TextView nameText;

        public ViewHolder(View view) {
            super(view);
            layout = (RelativeLayout) view.findViewById(R.id.layout);
            nameText = (TextView) view.findViewById(R.id.name);
            TextView timeText = (TextView) view.findViewById(R.id.time);
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder item, int i) {
        ViewHolder viewHolder = (ViewHolder) item;
        CharSequence name = items.get(i);
        viewHolder.nameText.setText(name);
        // A new listener is made on each bind and keeps the position from that bind, not the
        // adapter position at tap time.
        viewHolder.layout.setOnClickListener(new StarlineMarketClickListener(this, i));
        // Every bind marks the holder as not recyclable.
        viewHolder.setIsRecyclable(false);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(UiHelper.inflate(viewGroup, R.layout.market_starline_layout, viewGroup, false));
    }

    /**
     * The context is the starline_markets screen; the raw ArrayList is stored as the items list.
     */
    public StarlineMarketAdapter(starline_markets starline_markets, ArrayList arrayList) {
        this.context = starline_markets;
        this.items = arrayList;
    }
}

/*
 * Shows one card per string in `items` and gives each row three click targets. The card goes to
 * ItemClickListener with kind 1, and the jodi and panel labels go to their own listeners. Each
 * listener gets the adapter and the row position. Rows are inflated from chart_layout, and each
 * holder looks up its views once.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.apna555.R;

import java.util.ArrayList;

import app.click.ItemClickListener;
import app.util.UiHelper;

public final class ChartAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * The constructor replaces this initial list with the caller's list reference, and
     * getItemCount reads its size on every call.
     */
    public ArrayList<String> items = new ArrayList<>();

    public ChartAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }



    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = UiHelper.inflate(parent, R.layout.chart_layout, parent, false);
        return new ChartViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ChartViewHolder instances.
        ChartViewHolder viewHolder = (ChartViewHolder) holder;

        // Layout Click
        viewHolder.layoutCard.setOnClickListener(new ItemClickListener(this, position, 1));

        // Bind Data
        String item = items.get(position);
        viewHolder.nameView.setText(item);


        viewHolder.jodiView.setOnClickListener(new JodiClickListener(this, position));
        viewHolder.panelView.setOnClickListener(new PanelClickListener(this, position));

    }

    /**
     * Caches the row's four views so binding does no lookups. As an inner class it also holds a
     * reference to its adapter.
     */
    public final class ChartViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView, jodiView, panelView;
        public final CardView layoutCard;

        public ChartViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            jodiView = itemView.findViewById(R.id.jodi);
            panelView = itemView.findViewById(R.id.panel);
            layoutCard = itemView.findViewById(R.id.layout);
        }
    }

}

package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.apna555.R;

import java.util.ArrayList;

/**
 * A list of tickable choices (GameHistory's market filter): one checkbox row per
 * {@link SelectionItem}; ticking a box sets the item's {@code checked} flag
 * ({@link SelectionCheckListener}) and {@link #selectedMarkets} holds the ticked names.
 */
public final class SelectionAdapter extends RecyclerView.Adapter<SelectionAdapter.SelectionViewHolder> {
    public final ArrayList<SelectionItem> items;
    /** The names of the ticked items, in list order (a new list after each change). */
    public ArrayList<String> selectedMarkets = new ArrayList<>();

    public static final class SelectionViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;

        public SelectionViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.checkbox);
        }
    }

    /**
     * The list is kept as passed, so ticks write into the caller's items. selectedMarkets starts
     * from the items' initial flags.
     */
    public SelectionAdapter(ArrayList<SelectionItem> items) {
        this.items = items;
        updateSelected();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new SelectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.selection_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectionViewHolder holder, int position) {
        SelectionItem item = items.get(position);
        // The old listener goes first, so setting the recycled box does not change another item.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setText(item.name);
        holder.checkBox.setChecked(item.checked);
        // A new listener per bind, so a toggle always updates the item currently shown in this
        // box.
        holder.checkBox.setOnCheckedChangeListener(new SelectionCheckListener(this, item, position));
        // A click arrives after the box has toggled and its item has been updated.
        holder.checkBox.setOnClickListener(view -> updateSelected());
    }

    /**
     * Rebuilds in list order and replaces the field. A caller still holding the old list keeps the
     * old selection. With nothing ticked the list is empty.
     */
    private void updateSelected() {
        ArrayList<String> ticked = new ArrayList<>();
        for (SelectionItem item : items) {
            if (item.checked) {
                ticked.add(item.name);
            }
        }
        selectedMarkets = ticked;
    }
}

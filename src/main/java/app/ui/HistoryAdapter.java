package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apna555.R;

import java.util.ArrayList;

/**
 * A history list (Wallet's entries; base of {@link GameHistoryAdapter}): one {@code single_bets}
 * row of remark, amount and date per entry. When {@link #filters} holds names, only the entries
 * they name are shown; {@link #refresh()} redraws after the lists or the filters change.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
    public final ArrayList<String> remarks;
    public final ArrayList<String> amounts;
    public final ArrayList<String> dates;
    /** The names to show; empty shows every entry. */
    public ArrayList<String> filters = new ArrayList<>();

    public static final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView dateText;
        public final TextView amountText;
        public final TextView remarkText;

        public HistoryViewHolder(View view) {
            super(view);
            dateText = view.findViewById(R.id.date);
            amountText = view.findViewById(R.id.amount);
            remarkText = view.findViewById(R.id.remark);
            // History rows cannot be deleted.
            view.findViewById(R.id.delete).setVisibility(View.GONE);
        }
    }

    public HistoryAdapter(ArrayList<String> remarks, ArrayList<String> amounts, ArrayList<String> dates) {
        this.remarks = remarks;
        this.amounts = amounts;
        this.dates = dates;
    }

    /** Redraws the list with the current entries and filters. */
    public void refresh() {
        notifyDataSetChanged();
    }

    /** The row's text. */
    protected String remarkAt(int entry) {
        return remarks.get(entry);
    }

    /** Whether the filters let the entry show. */
    protected boolean matches(int entry) {
        // A null filter list also shows every entry.
        return filters == null || filters.isEmpty() || filters.contains(remarks.get(entry));
    }

    /** The entries the filters let through, in order. */
    private ArrayList<Integer> shownEntries() {
        // Rebuilt on every call, so each count and bind scans all entries.
        ArrayList<Integer> shown = new ArrayList<>();
        // The count follows dates, so remarks and amounts must be at least as long or binding
        // throws IndexOutOfBoundsException.
        for (int entry = 0; entry < dates.size(); entry++) {
            if (matches(entry)) {
                shown.add(entry);
            }
        }
        return shown;
    }

    @Override
    public int getItemCount() {
        // Counts only the entries shown, so refresh() must follow a filter change before counts
        // and rows agree.
        return shownEntries().size();
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_bets, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        // position indexes the filtered rows; entry indexes the parallel lists.
        int entry = shownEntries().get(position);
        holder.dateText.setText(dates.get(entry));
        holder.amountText.setText(amounts.get(entry));
        holder.remarkText.setText(remarkAt(entry));
    }
}

/*
 * Shows one row per bet number, each with a number label and an amount field, and keeps the typed
 * amounts in a parallel list indexed by row position. Each bind attaches a BetAmountWatcher that
 * is given the adapter, the position and the holder. Rows are marked non-recyclable, so each
 * holder stays with the position it was first bound to.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import app.util.UiHelper;

import com.apna555.R;

import java.util.ArrayList;

public final class BetAdapter extends RecyclerView.Adapter {
    /**
     * Row labels. The constructor replaces this list with the caller's list and uses it directly,
     * so getItemCount follows any later changes to it.
     */
    public ArrayList<String> numbers = new ArrayList<>();
    /**
     * Amount for each position as text, with "0" meaning nothing entered; it is filled lazily
     * during binding, so it can be shorter than numbers.
     */
    public final ArrayList<String> amounts = new ArrayList<>();
    public final IndexCallback listener;

    public BetAdapter(ArrayList items, IndexCallback listener) {
        this.numbers = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = UiHelper.inflate(parent, R.layout.betlayout1, parent, false);
        return new BetViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        BetViewHolder viewHolder = (BetViewHolder) holder;

        // amounts holds a "0" for each position up to this one; a row bound again (a new holder
        // after a scroll) shows the amount already entered.
        while (amounts.size() <= position) {
            amounts.add("0");
        }
        viewHolder.numberText.setText(numbers.get(position));
        // A stored "0" shows as an empty field rather than the digit; for example, a position
        // never typed into shows blank.
        viewHolder.amountInput.setText(amounts.get(position).equals("0") ? "" : amounts.get(position));
        viewHolder.amountInput.addTextChangedListener(new BetAmountWatcher(this, position, viewHolder));
        // Keeps this holder from being reused for another position, so the watcher added above
        // stays tied to this position.
        viewHolder.setIsRecyclable(false);
    }

    @Override
    public final int getItemCount() {
        return numbers.size();
    }

    public final class BetViewHolder extends RecyclerView.ViewHolder {
        public final TextView numberText;
        public final EditText amountInput;
        
        public BetViewHolder(View view) {
            super(view);
            numberText = view.findViewById(R.id.number);
            amountInput = view.findViewById(R.id.amount);
        }
    }
}

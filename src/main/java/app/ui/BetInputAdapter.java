/*
 * Shows the bets as read-only rows that use the same row layout as BetAmountAdapter. The number
 * label is hidden, and the entry is written into the amount field, which cannot take focus, clicks
 * or edits. No text watcher is attached, so nothing flows back from these rows to other code.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import app.util.UiHelper;

import com.apna555.R;

import java.util.ArrayList;

public final class BetInputAdapter extends RecyclerView.Adapter {
    public ArrayList<String> bets = new ArrayList<>();
    /**
     * Gets one "0" on every bind, so its size counts binds rather than rows.
     */
    public final ArrayList<String> zeroes = new ArrayList<>();

    public BetInputAdapter(ArrayList bets) {
        // Keeps the caller's list reference itself, so later changes to that list appear after the
        // adapter is notified.
        this.bets = bets;
    }

    public final class BetInputViewHolder extends RecyclerView.ViewHolder {
        public final EditText amountInput;
        public final TextView numberText;

        public BetInputViewHolder(View view) {
            super(view);
            this.numberText = (TextView) view.findViewById(R.id.number);
            this.amountInput = (EditText) view.findViewById(R.id.amount);
        }
    }

    @Override
    public final int getItemCount() {
        return this.bets.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BetInputViewHolder betInputViewHolder = (BetInputViewHolder) holder;
        this.zeroes.add("0");
        // The number label takes no space in the row.
        betInputViewHolder.numberText.setVisibility(View.GONE);
        // Read-only amount field
        betInputViewHolder.amountInput.setFocusable(false);
        // Turning off focus and the enabled state together stops both the soft keyboard and text
        // selection on the field.
        betInputViewHolder.amountInput.setEnabled(false);
        // Turning off clickability as well means a tap on the field does nothing.
        betInputViewHolder.amountInput.setClickable(false);
        betInputViewHolder.amountInput.setText(this.bets.get(position));
        // Keeps this holder out of the recycled pool, so each row keeps the view that was bound
        // for its position.
        betInputViewHolder.setIsRecyclable(false);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup view, int viewType) {
        return new BetInputViewHolder(UiHelper.inflate(view, R.layout.betlayout, view, false));
    }
}

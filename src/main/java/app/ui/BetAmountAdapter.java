/*
 * Shows one row per entry in the bets list, with the entry as the row label and an editable amount
 * field beside it. Each bind attaches an AmountTextWatcher built from this adapter, the row
 * position and the holder, so text typed into a row's field reaches that watcher.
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

public final class BetAmountAdapter extends RecyclerView.Adapter {
    public final IndexCallback listener;

    public ArrayList<String> bets = new ArrayList<>();
    /**
     * Gets one "0" on every bind, not once per row, so its size counts binds; a row bound twice
     * adds two entries.
     */
    public final ArrayList<String> zeroes = new ArrayList<>();

    /**
     * Stores the caller's list reference, so changes the caller makes to that list show here once
     * the adapter is notified.
     */
    public BetAmountAdapter(ArrayList bets, IndexCallback listener) {
        this.bets = bets;
        this.listener = listener;
    }

    public final class BetAmountViewHolder extends RecyclerView.ViewHolder {
        public final EditText amountInput;
        public final TextView numberText;

        public BetAmountViewHolder(View view) {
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
        BetAmountViewHolder betAmountViewHolder = (BetAmountViewHolder) holder;
        this.zeroes.add("0");
        betAmountViewHolder.numberText.setText(this.bets.get(position));
        // A new watcher is added on every bind, and addTextChangedListener keeps earlier ones on
        // the same field.
        betAmountViewHolder.amountInput.addTextChangedListener(new AmountTextWatcher(this, position, betAmountViewHolder));
        // Keeping the holder out of the recycled pool stops it from being rebound to another
        // position while it still holds a watcher tied to this position.
        betAmountViewHolder.setIsRecyclable(false);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup view, int viewType) {
        return new BetAmountViewHolder(UiHelper.inflate(view, R.layout.betlayout, view, false));
    }
}

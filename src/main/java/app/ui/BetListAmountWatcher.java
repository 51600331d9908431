package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the amount typed in a {@link BetListAdapter} row in the adapter's map under the row's
 * number; an empty field stores "0".
 */
public final class BetListAmountWatcher implements TextWatcher {
    public final BetListAdapter owner;
    public final int position;
    public final BetListAdapter.BetViewHolder holder;

    public BetListAmountWatcher(BetListAdapter owner, int position, BetListAdapter.BetViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        String amount = text.toString();
        // The amount is keyed by the row's number, not its position, so rows with equal numbers
        // share one amount and the last edit wins. No cap or parsing is applied here.
        owner.amounts.put(owner.numbers.get(position), amount.isEmpty() ? "0" : amount);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}

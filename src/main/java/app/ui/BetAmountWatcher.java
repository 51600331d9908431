/*
 * Copies each edit of a BetAdapter row's amount field into the adapter's amounts list, at the
 * position captured when the watcher was made. It caps the amount and stores "0" for an empty
 * field, then notifies the adapter's listener.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

public final class BetAmountWatcher implements TextWatcher {
    public final BetAdapter adapter;
    public final BetAdapter.BetViewHolder holder;
    public final int position;

    public BetAmountWatcher(BetAdapter betAdapter, int i, BetAdapter.BetViewHolder betHolder) {
        this.adapter = betAdapter;
        this.position = i;
        this.holder = betHolder;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int position = this.position;
        BetAdapter betAdapter = this.adapter;
        BetAdapter.BetViewHolder betHolder = this.holder;
        if (!charSequence.toString().isEmpty()) {
            // Amounts above 10000 are capped at 10000
            if (Integer.parseInt(charSequence.toString()) <= 10000) {
                betAdapter.amounts.set(position, charSequence.toString());
            } else {
                // setText fires onTextChanged again with "10000", which passes the check, so
                // typing 12000 stores "10000" and reaches the listener twice.
                betHolder.amountInput.setText("10000");
                betAdapter.amounts.set(position, "10000");
            }
        } else {
            betAdapter.amounts.set(position, "0");
        }
        // Reports the holder's current binding position, not the captured one.
        betAdapter.listener.onIndex(betHolder.getBindingAdapterPosition());
    }
}

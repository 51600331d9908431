/*
 * Keeps one row's bet amount in the adapter's shared `zeroes` list as the user types, storing "0"
 * for an empty field and clamping anything above 100000, then tells the adapter's listener which
 * row changed. Each row gets its own watcher, built with that row's position and holder.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

public final class AmountTextWatcher implements TextWatcher {
    public final BetAmountAdapter owner;
    public final int holderPosition;
    public final BetAmountAdapter.BetAmountViewHolder holder;

    public AmountTextWatcher(BetAmountAdapter betAmountAdapter, int i, BetAmountAdapter.BetAmountViewHolder betAmountViewHolder) {
        this.owner = betAmountAdapter;
        this.holderPosition = i;
        this.holder = betAmountViewHolder;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (!charSequence.toString().isEmpty()) {
            // Example: typing 2500 stores "2500", while 150000 rewrites the field to "100000".
            // That setText runs this method again with "100000", which stores the same value and
            // notifies once more.
            if (Integer.parseInt(charSequence.toString()) <= 100000) {
                owner.zeroes.set(holderPosition, charSequence.toString());
            } else {
                holder.amountInput.setText("100000");
                owner.zeroes.set(holderPosition, "100000");
            }
        } else {
            owner.zeroes.set(holderPosition, "0");
        }
        // Reports the holder's current binding position, which can differ from the holderPosition
        // used above for the list write.
        owner.listener.onIndex(holder.getBindingAdapterPosition());
    }
}

/*
 * Shows one card per bid, built from three parallel lists that share positions: dates, amounts and
 * remarks. The row count comes from dates alone, so amounts and remarks must hold at least as many
 * entries. Each card's delete icon gets a DialogClickListener2 built from this adapter and the
 * holder. removeBet is a static helper that drops one row from three parallel lists, sums the
 * amounts left and updates a RecyclerView and two labels.
 */
package app.ui;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import app.util.UiHelper;

import com.apna555.R;

import java.util.ArrayList;

public final class BidHistoryAdapter extends RecyclerView.Adapter {
    public final IndexCallback listener;

    public ArrayList<String> dates = new ArrayList<>();
    public ArrayList<String> amounts = new ArrayList<>();
    public ArrayList<String> remarks = new ArrayList<>();

    public BidHistoryAdapter(ArrayList dates, ArrayList amounts, ArrayList remarks, IndexCallback listener) {
        this.dates = dates;
        this.amounts = amounts;
        this.remarks = remarks;
        this.listener = listener;
    }

    public final class BidViewHolder extends RecyclerView.ViewHolder {
        public final CardView cardView;
        public final ImageView deleteButton;
        public final TextView dateText;
        public final TextView amountText;
        public final TextView remarkText;

        public BidViewHolder(View view) {
            super(view);
            this.dateText = (TextView) view.findViewById(R.id.date);
            this.amountText = (TextView) view.findViewById(R.id.amount);
            this.remarkText = (TextView) view.findViewById(R.id.remark);
            this.deleteButton = (ImageView) view.findViewById(R.id.delete);
            this.cardView = (CardView) view.findViewById(R.id.view_card);
        }
    }

    @Override
    public final int getItemCount() {
        // Only dates sets the count; a shorter amounts or remarks list makes onBindViewHolder
        // throw IndexOutOfBoundsException for the last rows.
        return this.dates.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BidViewHolder bidViewHolder = (BidViewHolder) holder;
        bidViewHolder.dateText.setText((CharSequence) this.dates.get(position));
        bidViewHolder.amountText.setText((CharSequence) this.amounts.get(position));
        // An empty remark is shown as OPEN, and any other remark is shown as it is.
        bidViewHolder.remarkText.setText(this.remarks.get(position).isEmpty() ? "OPEN" : this.remarks.get(position));
        // The last card gets a larger bottom margin
        if (position == this.dates.size() - 1) {
            ((ViewGroup.MarginLayoutParams) bidViewHolder.cardView.getLayoutParams()).bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70.0f, bidViewHolder.cardView.getContext().getResources().getDisplayMetrics());
        } else {
            ((ViewGroup.MarginLayoutParams) bidViewHolder.cardView.getLayoutParams()).bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, bidViewHolder.cardView.getContext().getResources().getDisplayMetrics());
        }
        // Putting the same params object back makes the card request a new layout, so the changed
        // margin takes effect. The margin is set on both branches, so a view that was last bound
        // as the final card loses its large gap. For example, at a display density of 2.0, 70dp
        // becomes 140px and 5dp becomes 10px, and the int cast drops any fraction.
        bidViewHolder.cardView.setLayoutParams(bidViewHolder.cardView.getLayoutParams());
        // setOnClickListener replaces the previous listener, so each bind leaves only one click
        // handler on the icon.
        bidViewHolder.deleteButton.setOnClickListener(new DialogClickListener2(this, 0, bidViewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup view, int viewType) {
        return new BidViewHolder(UiHelper.inflate(view, R.layout.single_bets, view, false));
    }

    /**
     * Removes a bet (row {@code index} of the three parallel lists), then shows the new count and
     * total; returns the total.
     */
    public static int removeBet(int index, ArrayList<String> numbers, ArrayList<String> amounts, ArrayList<String> types, RecyclerView list, TextView count, TextView total) {
        // index must be valid in all three lists, or remove throws IndexOutOfBoundsException. If
        // it is invalid only in a later list, the earlier lists have already lost their entry.
        numbers.remove(index);
        amounts.remove(index);
        types.remove(index);
        int sum = 0;
        for (String amount : amounts) {
            // Every remaining amount must be an integer string, or parseInt throws
            // NumberFormatException after the row is already gone. For example, amounts 10, 20 and
            // 5 with index 1 removed leave 10 and 5, giving a sum of 15. The int sum wraps if it
            // overflows.
            sum += Integer.parseInt(amount);
        }
        // The lists are changed before notifyItemRemoved is called, which is the order
        // RecyclerView expects. Rows after index shift up by one position.
        list.getAdapter().notifyItemRemoved(index);
        // The count is taken from numbers, and the total is computed from the remaining amounts.
        count.setText(String.valueOf(numbers.size()));
        total.setText(String.valueOf(sum));
        return sum;
    }
}

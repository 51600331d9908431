/*
 * The row count comes from numbers alone, while binding reads the same position from all three
 * lists, so amounts and sessions must be at least as long as numbers. Rows reuse the single_bets
 * layout, whose view ids are put to other uses here.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apna555.R;

import java.util.ArrayList;

/**
 * The bets listed in jodi_betting's confirm dialog: one {@code single_bets} row of number, amount
 * and session per bet. The three lists are parallel and kept as passed.
 */
public final class BetConfirmAdapter extends RecyclerView.Adapter<BetConfirmAdapter.BetViewHolder> {
    public final ArrayList<String> numbers;
    public final ArrayList<String> amounts;
    public final ArrayList<String> sessions;

    public static final class BetViewHolder extends RecyclerView.ViewHolder {
        public final TextView numberText;
        public final TextView amountText;
        public final TextView sessionText;

        public BetViewHolder(View view) {
            super(view);
            // The layout's date view shows the bet number and its remark view shows the session;
            // the amount view keeps its own meaning.
            numberText = view.findViewById(R.id.date);
            amountText = view.findViewById(R.id.amount);
            sessionText = view.findViewById(R.id.remark);
            // Bets are only reviewed here, not removed.
            view.findViewById(R.id.delete).setVisibility(View.GONE);
        }
    }

    public BetConfirmAdapter(ArrayList<String> numbers, ArrayList<String> amounts, ArrayList<String> sessions) {
        this.numbers = numbers;
        this.amounts = amounts;
        this.sessions = sessions;
    }

    @Override
    public int getItemCount() {
        return numbers.size();
    }

    @Override
    public BetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new BetViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_bets, parent, false));
    }

    @Override
    public void onBindViewHolder(BetViewHolder holder, int position) {
        // The adapter reads the lists it was given at bind time, so later changes to them appear
        // once rows rebind.
        holder.numberText.setText(numbers.get(position));
        holder.amountText.setText(amounts.get(position));
        holder.sessionText.setText(sessions.get(position));
    }
}

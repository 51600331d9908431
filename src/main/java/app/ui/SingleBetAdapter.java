/*
 * Shows the bets added on single_bet and lets each one be deleted. The adapter removes items from
 * the lists it was given, so anything sharing those lists sees each delete. Index i of numbers,
 * amounts and sessions must describe the same bet, and getItemCount takes the length from numbers.
 * After each delete it recomputes the screen's totalAmount and rewrites the screen's count and
 * total texts.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apna555.R;
import com.evveza.androidmatkaa.single_bet;

import java.util.ArrayList;

/**
 * The bets added on single_bet: one {@code single_bets} row of number, amount and session per
 * bet. Delete removes the bet from the screen's three parallel lists and updates its count and
 * total.
 */
public final class SingleBetAdapter extends RecyclerView.Adapter<SingleBetAdapter.BetViewHolder> {
    public final ArrayList<String> numbers;
    public final ArrayList<String> amounts;
    public final ArrayList<String> sessions;
    public final single_bet screen;

    public static final class BetViewHolder extends RecyclerView.ViewHolder {
        public final TextView numberText;
        public final TextView amountText;
        public final TextView sessionText;
        public final ImageView deleteButton;

        public BetViewHolder(View view) {
            super(view);
            // The number is shown in the view with id date, and the session in the view with id
            // remark.
            numberText = view.findViewById(R.id.date);
            amountText = view.findViewById(R.id.amount);
            sessionText = view.findViewById(R.id.remark);
            deleteButton = view.findViewById(R.id.delete);
        }
    }

    public SingleBetAdapter(ArrayList<String> numbers, ArrayList<String> amounts, ArrayList<String> sessions, single_bet screen) {
        this.numbers = numbers;
        this.amounts = amounts;
        this.sessions = sessions;
        this.screen = screen;
    }

    @Override
    public int getItemCount() {
        return numbers.size();
    }

    @Override
    public BetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BetViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_bets, parent, false));
    }

    @Override
    public void onBindViewHolder(BetViewHolder holder, int position) {
        holder.numberText.setText(numbers.get(position));
        holder.amountText.setText(amounts.get(position));
        holder.sessionText.setText(sessions.get(position));
        // The position is looked up at tap time, because an earlier delete shifts the rows and
        // would leave a position captured at bind time stale.
        holder.deleteButton.setOnClickListener(view -> remove(holder.getBindingAdapterPosition()));
    }

    /** Drops the bet at the position and recounts the screen's bids and total. */
    private void remove(int position) {
        // NO_POSITION means the row is no longer bound to an item, so there is nothing to remove.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        numbers.remove(position);
        amounts.remove(position);
        sessions.remove(position);
        // Rebinds every row, so each delete button reads its current position.
        notifyDataSetChanged();
        // The total is rebuilt from the remaining amounts. With amounts 10, 20 and 30, deleting
        // position 1 leaves 10 and 30, a total of 40 and a count of 2. Every amount must parse as
        // an int, or parseInt throws NumberFormatException.
        screen.totalAmount = 0;
        for (String amount : amounts) {
            screen.totalAmount += Integer.parseInt(amount);
        }
        screen.countText.setText(String.valueOf(numbers.size()));
        screen.totalText.setText(String.valueOf(screen.totalAmount));
    }
}

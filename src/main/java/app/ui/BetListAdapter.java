/*
 * Shows one row per bet number, in the order of numbers, with the amount stored for that number in
 * amounts. Each bound amount field gets a BetListAmountWatcher built with this adapter, the row
 * position and the holder.
 */
package app.ui;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import app.util.UiHelper;

import com.apna555.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class BetListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public ArrayList<String> numbers = new ArrayList<>();
    public final ArrayList<String> keys = new ArrayList<>();
    public HashMap<String, String> amounts = new HashMap<>();

    public final class BetViewHolder extends RecyclerView.ViewHolder {
        public final EditText amount;
        public final TextView number;

        public BetViewHolder(View view) {
            super(view);
            this.number = (TextView) view.findViewById(R.id.number);
            this.amount = (EditText) view.findViewById(R.id.amount);
        }
    }

    /**
     * The caller's own list and map are kept, not copies, so later changes to either show at the
     * next bind.
     */
    public BetListAdapter(Context context, ArrayList<String> numbers, HashMap<String, String> amounts) {
        this.context = context;
        this.numbers = numbers;
        this.amounts = amounts;
    }

    @Override
    public final int getItemCount() {
        return this.numbers.size();
    }

    /**
     * The amount text is set before the watcher is attached, so that first setText does not reach
     * it. The holder is then marked non-recyclable, so RecyclerView does not hand it, watcher
     * attached, to another position.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        RecyclerView.ViewHolder holder = viewHolder;
        ArrayList<String> keys = this.keys;
        Log.e("checking", keys.toString() + " =  contain " + this.numbers.get(i));
        ((BetViewHolder) holder).number.setText(this.numbers.get(i));
        // Every number needs a key in amounts, or get returns null and equals throws. A stored "0"
        // leaves the field blank: with {"12":"0","34":"50"}, row 12 shows no amount and row 34
        // shows 50.
        if (!this.amounts.get(this.numbers.get(i)).equals("0")) {
            ((BetViewHolder) holder).amount.setText(this.amounts.get(this.numbers.get(i)));
        }
        ((BetViewHolder) holder).amount.addTextChangedListener(new BetListAmountWatcher(this, i, (BetViewHolder) holder));
        ((BetViewHolder) holder).setIsRecyclable(false);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BetViewHolder(UiHelper.inflate(viewGroup, R.layout.betlayout, viewGroup, false));
    }
}

/*
 * Shows rows backed by five lists of strings, read by position. Each view holder finds its five
 * text views once, when the row is created. Binding then only copies one index of every list into
 * those views.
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
 * The transactions screen's list: one {@code deposit_requests} row per transaction showing its
 * date, amount, remark, type and order id. The five lists are parallel and kept as passed.
 */
public final class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder> {
    public final ArrayList<String> dates;
    public final ArrayList<String> remarks;
    public final ArrayList<String> amounts;
    public final ArrayList<String> types;
    public final ArrayList<String> orderIds;

    public static final class TransactionViewHolder extends RecyclerView.ViewHolder {
        public final TextView dateText;
        public final TextView amountText;
        public final TextView remarkText;
        public final TextView typeText;
        public final TextView orderIdText;

        public TransactionViewHolder(View view) {
            super(view);
            dateText = view.findViewById(R.id.date);
            amountText = view.findViewById(R.id.amount);
            remarkText = view.findViewById(R.id.note);
            // The layout's status and fund_id views show the type and the order id.
            typeText = view.findViewById(R.id.status);
            orderIdText = view.findViewById(R.id.fund_id);
            // A transaction has no receipt to open.
            view.findViewById(R.id.receipt).setVisibility(View.GONE);
        }
    }

    public TransactionAdapter(ArrayList<String> dates, ArrayList<String> remarks, ArrayList<String> amounts, ArrayList<String> types, ArrayList<String> orderIds) {
        this.dates = dates;
        this.remarks = remarks;
        this.amounts = amounts;
        this.types = types;
        this.orderIds = orderIds;
    }

    @Override
    public int getItemCount() {
        // Only dates sets the row count. Each of the other four lists must be at least as long, or
        // onBindViewHolder throws IndexOutOfBoundsException.
        return dates.size();
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. parent only supplies
        // layout params.
        return new TransactionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.deposit_requests, parent, false));
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder holder, int position) {
        holder.dateText.setText(dates.get(position));
        holder.amountText.setText(amounts.get(position));
        holder.remarkText.setText(remarks.get(position));
        holder.typeText.setText(types.get(position));
        holder.orderIdText.setText(orderIds.get(position));
    }
}

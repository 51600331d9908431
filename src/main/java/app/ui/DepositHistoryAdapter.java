/*
 * Shows DepositHistory's deposit requests as deposit_requests rows built from six parallel lists
 * read at the same position. Each row gets its date, amount, note, fund id and status, plus a
 * receipt link when a receipt path exists; tapping it goes to DepositItemClickListener kind 0. The
 * status picks the text colour and icon.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import app.util.UiHelper;

import com.apna555.R;
import com.evveza.androidmatkaa.DepositHistory;

import java.util.ArrayList;

public final class DepositHistoryAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * The amounts list sets the row count, so every other list must be at least as long; a shorter
     * one throws IndexOutOfBoundsException when that row binds.
     */
    public ArrayList<String> amounts = new ArrayList<>();
    public ArrayList<String> fundIds = new ArrayList<>();
    public ArrayList<String> notes = new ArrayList<>();
    public ArrayList<String> dates = new ArrayList<>();
    public ArrayList<String> statuses = new ArrayList<>();
    public ArrayList<String> receipts = new ArrayList<>();

    /**
     * Caches the row's views once, when it is created, so binding does no lookups.
     */
    public static final class DepositViewHolder extends RecyclerView.ViewHolder {
        public final TextView amount;
        public final TextView date;
        public final TextView fundId;
        public final TextView note;
        public final TextView receipt;
        public final TextView status;
        public final ImageView statusImage;

        public DepositViewHolder(View view) {
            super(view);
            this.date = (TextView) view.findViewById(R.id.date);
            this.amount = (TextView) view.findViewById(R.id.amount);
            this.status = (TextView) view.findViewById(R.id.status);
            this.note = (TextView) view.findViewById(R.id.note);
            view.findViewById(R.id.pending);
            this.statusImage = (ImageView) view.findViewById(R.id.status_image);
            this.fundId = (TextView) view.findViewById(R.id.fund_id);
            this.receipt = (TextView) view.findViewById(R.id.receipt);
        }
    }

    /**
     * Keeps the caller's lists themselves, so later changes the caller makes show up only after
     * the adapter is notified.
     */
    public DepositHistoryAdapter(DepositHistory context, ArrayList<String> amounts, ArrayList<String> fundIds, ArrayList<String> notes, ArrayList<String> dates, ArrayList<String> statuses, ArrayList<String> receipts) {
        this.context = context;
        this.amounts = amounts;
        this.fundIds = fundIds;
        this.notes = notes;
        this.dates = dates;
        this.statuses = statuses;
        this.receipts = receipts;
    }

    @Override
    public final int getItemCount() {
        // For example, three amounts give three rows, whatever the other lists hold.
        return this.amounts.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ((DepositViewHolder) holder).date.setText(this.dates.get(i));
        ((DepositViewHolder) holder).amount.setText(this.amounts.get(i));
        ((DepositViewHolder) holder).note.setText(this.notes.get(i));
        ((DepositViewHolder) holder).fundId.setText(this.fundIds.get(i));
        ((DepositViewHolder) holder).status.setText(this.statuses.get(i));
        // An empty path, or the bare "uploads/" prefix with no file name, means there is no
        // receipt, so the link is hidden; a row with one shows it, also when it is recycled.
        if (this.receipts.get(i).equals("") || this.receipts.get(i).equals("uploads/")) {
            ((DepositViewHolder) holder).receipt.setVisibility(View.GONE);
        } else {
            ((DepositViewHolder) holder).receipt.setVisibility(View.VISIBLE);
            ((DepositViewHolder) holder).receipt.setOnClickListener(new DepositItemClickListener(this, i, 0));
        }
        // Matching is exact and case-sensitive: "pending" or "Pending " skips this branch and ends
        // up red with the close icon.
        if (this.statuses.get(i).equals("Pending")) {
            ((DepositViewHolder) holder).status.setTextColor(this.context.getResources().getColor(R.color.md_yellow_700));
            // Glide loads the icon into the recycled image view, replacing whatever an earlier row
            // left there.
            com.bumptech.glide.Glide.with(this.context).load(R.drawable.pending).into(((DepositViewHolder) holder).statusImage);
        } else if (this.statuses.get(i).equals("Completed")) {
            ((DepositViewHolder) holder).status.setTextColor(this.context.getResources().getColor(R.color.md_green_700));
            com.bumptech.glide.Glide.with(this.context).load(R.drawable.success_green).into(((DepositViewHolder) holder).statusImage);
        } else {
            ((DepositViewHolder) holder).status.setTextColor(this.context.getResources().getColor(R.color.md_red_700));
            // Any status other than the two exact strings, "Rejected" for example, is shown in
            // red.
            com.bumptech.glide.Glide.with(this.context).load(R.drawable.close_icon).into(((DepositViewHolder) holder).statusImage);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Only creates the row view; its contents are filled in each time the row is bound.
        return new DepositViewHolder(UiHelper.inflate(viewGroup, R.layout.deposit_requests, viewGroup, false));
    }
}

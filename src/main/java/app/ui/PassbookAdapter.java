/*
 * Lists passbook transactions in a RecyclerView from six parallel lists held by reference, where
 * one index is one row: titles shown as dates, amounts, types, remarks and balances before and
 * after. While loading is true the last row is drawn with the item_loading layout instead of a
 * transaction, and removeLastItem takes that row out of all six lists and clears the flag. Credit
 * rows get a plus sign, green text, one background and an up icon; any other type gets minus, red,
 * another background and a down icon.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apna555.R;

import java.util.ArrayList;

public final class PassbookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<String> amounts;
    public final ArrayList<String> balancesAfter;
    public final ArrayList<String> balancesBefore;
    public final Context context;
    /**
     * Only affects the last position; it is set from outside this class and cleared by
     * removeLastItem.
     */
    public boolean loading = false;
    public final ArrayList<String> remarks;
    public final ArrayList<String> titles;
    public final ArrayList<String> types;

    public static final class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View view) {
            super(view);
        }
    }

    public static final class PassbookViewHolder extends RecyclerView.ViewHolder {
        public final TextView afterView;
        public final TextView amountView;
        public final TextView beforeView;
        public final TextView dateView;
        public final RelativeLayout mainView;
        public final TextView remarkView;
        public final ImageView trendIcon;

        public PassbookViewHolder(View view) {
            super(view);
            this.dateView = (TextView) view.findViewById(R.id.date);
            this.amountView = (TextView) view.findViewById(R.id.amount);
            this.remarkView = (TextView) view.findViewById(R.id.remark);
            this.beforeView = (TextView) view.findViewById(R.id.before_deduction);
            this.afterView = (TextView) view.findViewById(R.id.after_deduction);
            ImageView imageView = (ImageView) view.findViewById(R.id.exp_icon);
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.topView);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.card_inner);
            this.mainView = (RelativeLayout) view.findViewById(R.id.maine_view);
            this.trendIcon = (ImageView) view.findViewById(R.id.tr_img);
        }
    }

    public final void removeLastItem() {
        this.loading = false;
        // The last index comes from titles alone, so all six lists must share one length for the
        // removals to line up; on an empty adapter nothing is removed but the flag is still
        // cleared.
        int size = this.titles.size() - 1;
        if (size >= 0) {
            this.titles.remove(size);
            this.amounts.remove(size);
            this.types.remove(size);
            this.remarks.remove(size);
            this.balancesBefore.remove(size);
            this.balancesAfter.remove(size);
            // notifyItemRemoved updates just that position instead of rebinding the whole list.
            notifyItemRemoved(size);
        }
    }

    public PassbookAdapter(Context context, ArrayList<String> titles, ArrayList<String> amounts, ArrayList<String> types, ArrayList<String> remarks, ArrayList<String> balancesBefore, ArrayList<String> balancesAfter) {
        this.context = context;
        this.titles = titles;
        this.amounts = amounts;
        this.types = types;
        this.remarks = remarks;
        this.balancesBefore = balancesBefore;
        this.balancesAfter = balancesAfter;
    }

    // the last row becomes a loading row while more entries are being fetched
    @Override
    public final int getItemViewType(int position) {
        // Example: with 5 titles and loading true, position 4 gets type 1 and positions 0 to 3
        // type 0; with loading false every position is 0.
        return position != this.titles.size() - 1 || !this.loading ? 0 : 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Type 0 is a transaction row; any other value gets the loading layout.
        if (viewType == 0) {
            return new PassbookViewHolder(layoutInflater.inflate(R.layout.passbook, parent, false));
        }
        return new LoadingViewHolder(layoutInflater.inflate(R.layout.item_loading, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PassbookViewHolder) {
            // Rows with a null title, or a null remark below, are not bound at all.
            if (this.titles.get(position) == null) {
                return;
            }
            PassbookViewHolder passbookViewHolder = (PassbookViewHolder) holder;
            if (this.titles.get(position) != null && this.remarks.get(position) != null) {
                String string = this.titles.get(position);
                passbookViewHolder.dateView.setText(string);
                String remark = this.remarks.get(position);
                // Any remark containing "Deposit by" is shown as just "Deposit", so "Deposit by
                // admin" displays "Deposit".
                String replace = remark.contains("Deposit by") ? "Deposit" : remark;
                passbookViewHolder.remarkView.setText(replace);
                String str = this.balancesBefore.get(position);
                String str2 = this.balancesAfter.get(position);
                // A null balance shows as ₹0; otherwise the string is shown as received, with no
                // number formatting.
                passbookViewHolder.beforeView.setText("₹".concat(str == null ? "0" : str));
                passbookViewHolder.afterView.setText("₹".concat(str2 == null ? "0" : str2));
                String str3 = this.types.get(position);
                String amount = this.amounts.get(position);
                TextView textView = passbookViewHolder.amountView;
                int i;
                // Only "credit", ignoring case, counts as incoming; null or any other type takes
                // the debit styling, so "CREDIT" with amount 50 shows "+50" and "debit" shows
                // "-50".
                if (str3 != null && str3.equalsIgnoreCase("credit")) {
                    textView.setText("+" + amount);
                    textView.setTextColor(this.context.getResources().getColor(android.R.color.holo_green_dark));
                    passbookViewHolder.mainView.setBackground(this.context.getResources().getDrawable(R.drawable.market_box2));
                    i = R.drawable.tr_up;
                } else {
                    textView.setText("-" + amount);
                    textView.setTextColor(this.context.getResources().getColor(android.R.color.holo_red_dark));
                    passbookViewHolder.mainView.setBackground(this.context.getResources().getDrawable(R.drawable.market_box3));
                    i = R.drawable.tr_down;
                }
                // Looked up after the branch so each branch only has to choose a drawable id.
                Drawable drawable = this.context.getDrawable(i);
                passbookViewHolder.trendIcon.setImageDrawable(drawable);
            }
        }
    }

    @Override
    public final int getItemCount() {
        // Counts every titles entry, including the placeholder at the end while loading.
        return this.titles.size();
    }
}

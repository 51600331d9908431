package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.apna555.R;

import java.util.ArrayList;

/**
 * WithdrawDetails' saved withdraw methods: one radio row per method, the default one checked.
 * Tapping a row makes it the default on the server ({@link WithdrawDetailsClickListener}) and
 * unchecks the others. The three lists are parallel.
 */
public final class WithdrawDetailsAdapter extends RecyclerView.Adapter<WithdrawDetailsAdapter.ViewHolder> {
    public final Context context;
    public final ArrayList<String> ids;
    public final ArrayList<String> details;
    /** "1" marks the default method. */
    public final ArrayList<String> defaults;

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final RadioButton radioButton;

        public ViewHolder(View view) {
            super(view);
            radioButton = view.findViewById(R.id.radio_button);
        }
    }

    public WithdrawDetailsAdapter(Context context, ArrayList<String> ids, ArrayList<String> details, ArrayList<String> defaults) {
        this.context = context;
        this.ids = ids;
        this.details = details;
        this.defaults = defaults;
    }

    @Override
    public int getItemCount() {
        return ids.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.withdraw_details_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Cleared first so that setChecked below cannot fire markDefault with a recycled row's
        // earlier position.
        holder.radioButton.setOnCheckedChangeListener(null);
        holder.radioButton.setText(details.get(position));
        holder.radioButton.setChecked(defaults.get(position).equals("1"));
        holder.radioButton.setOnClickListener(new WithdrawDetailsClickListener(this, holder, position));
        // Set after setChecked, so binding itself never marks a default.
        holder.radioButton.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                markDefault(position);
            }
        });
    }

    /** Records the row as the only default and redraws, so one radio stays checked. */
    private void markDefault(int position) {
        // For example, defaults "1","0","0" with position 2 become "0","0","1".
        for (int i = 0; i < defaults.size(); i++) {
            defaults.set(i, i == position ? "1" : "0");
        }
        // A full redraw unchecks the previously checked radio, since each row reads its state from
        // defaults.
        notifyDataSetChanged();
    }
}

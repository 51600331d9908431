/*
 * Opens a dialog with one Main Starline market's result and bid when a row is clicked. The adapter
 * and row position are stored when the listener is built, and the adapter's results and bids lists
 * are read at click time.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.apna555.R;

public final class MainStarlineDialogListener implements View.OnClickListener {
    public final MainStarlineAdapter adapter;
    /**
     * Index into the adapter's results and bids lists; both lists must hold an entry at this index
     * when the click arrives, or get throws.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        MainStarlineAdapter adapter = this.adapter;
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        // The market_close_starline layout is inflated without a parent view, so it gets its
        // layout parameters only once the dialog puts it in its window.
        View dialogView = LayoutInflater.from(adapter.context).inflate(R.layout.market_close_starline, null);
        TextView openResultView = (TextView) dialogView.findViewById(R.id.open_result);
        TextView openBidView = (TextView) dialogView.findViewById(R.id.open_bid);
        TextView marketNameView = (TextView) dialogView.findViewById(R.id.market_name);
        TextView submitButton = (TextView) dialogView.findViewById(R.id.submit);
        TextView secondResultView = (TextView) dialogView.findViewById(R.id.open_result_1);
        // The bid at this position is shown in two views, open_result_1 here and open_bid below.
        secondResultView.setText(adapter.bids.get(this.position));
        // The title is the fixed text "Main Starline", not a name taken from the adapter.
        marketNameView.setText("Main Starline");
        openResultView.setText(adapter.results.get(this.position));
        openBidView.setText(adapter.bids.get(this.position));
        builder.setView(dialogView);
        // A cancelable dialog can also be closed with back or a tap outside, without using the
        // submit button.
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        // The transparent background is set on the created dialog's window before show, so the
        // default frame never appears.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // The submit listener gets the dialog and the number 4.
        submitButton.setOnClickListener(new DialogActionListener(dialog, 4));
    }

    public MainStarlineDialogListener(MainStarlineAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}

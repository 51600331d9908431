/*
 * Opens a dialog with one jackpot market's result and bid when a row is clicked. The adapter and
 * row position are stored when the listener is built, and the adapter's results and bids lists are
 * read at click time.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.apna555.R;

public final class StarlineMarketDialogListener implements View.OnClickListener {
    public final StarlineAdapter adapter;
    /**
     * Index into the adapter's results and bids lists; both need an entry at this index when the
     * click arrives, or get throws.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        StarlineAdapter adapter = this.adapter;
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        View dialogView = LayoutInflater.from(adapter.context).inflate(R.layout.market_close_starline, null);
        TextView openResultView = (TextView) dialogView.findViewById(R.id.open_result);
        TextView openBidView = (TextView) dialogView.findViewById(R.id.open_bid);
        TextView marketNameView = (TextView) dialogView.findViewById(R.id.market_name);
        TextView submitButton = (TextView) dialogView.findViewById(R.id.submit);
        TextView secondResultView = (TextView) dialogView.findViewById(R.id.open_result_1);
        // The bid at this position fills two views, open_result_1 here and open_bid below.
        secondResultView.setText(adapter.bids.get(this.position));
        // The title is the fixed text "MAIN JACKPOT"; it does not come from the adapter.
        marketNameView.setText("MAIN JACKPOT");
        openResultView.setText(adapter.results.get(this.position));
        openBidView.setText(adapter.bids.get(this.position));
        builder.setView(dialogView);
        // Being cancelable, the dialog also closes with back or a tap outside, without the submit
        // button.
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        // The transparent window background is set after create and before show, so the default
        // frame is never drawn.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // The submit listener is a DialogDismissListener2 built with the dialog and the number 4.
        submitButton.setOnClickListener(new DialogDismissListener2(dialog, 4));
    }

    public StarlineMarketDialogListener(StarlineAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}

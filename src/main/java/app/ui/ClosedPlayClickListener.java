package app.ui;

import android.view.View;
import android.widget.Toast;

/** Play on a market closed for today: tells the user betting is closed. */
public final class ClosedPlayClickListener implements View.OnClickListener {
    public final MarketResultAdapter adapter;
    public final int position;

    public ClosedPlayClickListener(MarketResultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The message is fixed and is the same for every closed market, whichever row was tapped.
        Toast.makeText(adapter.context, "Betting is closed for today", Toast.LENGTH_SHORT).show();
    }
}

package app.ui;

import android.view.View;

/** A tap on a closed market's card: shows the market's times, results and closed status. */
public final class ClosedCardClickListener implements View.OnClickListener {
    public final MarketResultAdapter adapter;
    public final int position;

    public ClosedCardClickListener(MarketResultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.showMarketDialog(position);
    }
}

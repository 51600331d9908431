package app.ui;

import android.view.View;

/** A tap on the card of a market closed for a holiday (kind 1): shows the market's dialog. */
public final class HolidayCardClickListener implements View.OnClickListener {
    public final MarketResultAdapter adapter;
    public final int position;
    public final int kind;

    public HolidayCardClickListener(MarketResultAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    /**
     * position and kind are fixed when the row is bound; kind is stored but not read here.
     */
    @Override
    public void onClick(View view) {
        adapter.showMarketDialog(position);
    }
}

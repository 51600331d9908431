package app.ui;

import android.view.View;

import com.evveza.androidmatkaa.MarketCloseView;

/** A tap on a closed market's card: the market-closed panel with its times and results. */
public final class ClosedCardClickListener implements View.OnClickListener {
    public final MarketResultAdapter adapter;
    public final int position;

    public ClosedCardClickListener(MarketResultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A new panel is built on each tap. It reads the adapter's data at this position.
        new MarketCloseView(adapter, position).show();
    }
}

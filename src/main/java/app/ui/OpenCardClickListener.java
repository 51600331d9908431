package app.ui;

import android.view.View;

/** A tap on a running market's card: the same as its play button, the market's games open. */
public final class OpenCardClickListener implements View.OnClickListener {
    public final MarketResultAdapter adapter;
    public final int position;

    public OpenCardClickListener(MarketResultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Delegates, so the card and the play button always send the same extras.
        new OpenPlayClickListener(adapter, position).onClick(view);
    }
}

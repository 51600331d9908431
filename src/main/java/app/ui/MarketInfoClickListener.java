package app.ui;

import android.content.Intent;
import android.view.View;

import com.evveza.androidmatkaa.charts;

/**
 * A market row's info taps: kind 0 (the chart button) opens the market's jodi chart, any other
 * kind (the clock icon) shows the market's times and results.
 */
public final class MarketInfoClickListener implements View.OnClickListener {
    public final MarketResultAdapter adapter;
    public final int position;
    /**
     * 0 for the chart button. Any other value takes the dialog path.
     */
    public final int kind;

    public MarketInfoClickListener(MarketResultAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            // NEW_TASK lets the start work even when the adapter's context is not an Activity.
            adapter.context.startActivity(new Intent(adapter.context, charts.class).putExtra("market", adapter.names.get(position)).putExtra("type", "jodi").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            adapter.showMarketDialog(position);
        }
    }
}

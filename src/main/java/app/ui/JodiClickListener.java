/*
 * Starts the charts activity for the tapped row with type "jodi" and the row's market from the
 * adapter's items. PanelClickListener does the same with "panel".
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.evveza.androidmatkaa.charts;

/** The "Jodi" button of a chart_menu row: opens the market's jodi chart. */
public final class JodiClickListener implements View.OnClickListener {
    public final ChartAdapter adapter;
    public final int position;

    public JodiClickListener(ChartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The new-task flag lets the activity start from the adapter's context even when that
        // context is not an activity.
        adapter.context.startActivity(new Intent(adapter.context, charts.class).putExtra("market", adapter.items.get(position)).putExtra("type", "jodi").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}

/*
 * A tap on a starline market row opens starline_timings for that market. The market name is taken
 * from the adapter's items at this position and passed as the "market" extra.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.evveza.androidmatkaa.starline_timings;

public final class StarlineMarketClickListener implements View.OnClickListener {
    public final StarlineMarketAdapter adapter;
    public final int position;

    public StarlineMarketClickListener(StarlineMarketAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.context.startActivity(new Intent(adapter.context, starline_timings.class).putExtra("market", adapter.items.get(position)));
    }
}

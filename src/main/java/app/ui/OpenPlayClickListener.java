package app.ui;

import android.content.Intent;
import android.view.View;

import com.evveza.androidmatkaa.games;

/**
 * Play on a running market's row: opens the market's games with its open and close betting flags
 * (as the thank-you screen does) and its open and close times (for the market-closed dialog).
 */
public final class OpenPlayClickListener implements View.OnClickListener {
    public final MarketResultAdapter adapter;
    public final int position;

    public OpenPlayClickListener(MarketResultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // All five lists are read at this position, so they must stay in step with names. is_close
        // is taken from runningFlags.
        adapter.context.startActivity(new Intent(adapter.context, games.class)
                .putExtra("market", adapter.names.get(position))
                .putExtra("is_open", adapter.openBetFlags.get(position))
                .putExtra("is_close", adapter.runningFlags.get(position))
                .putExtra("open_time", adapter.openTimes.get(position))
                .putExtra("close_time", adapter.closeTimes.get(position))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}

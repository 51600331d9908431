/*
 * Click handler for one row of a StarlineAdapter list: it opens the DelhiGames screen and passes
 * the row's market name and timing, both read at the stored position from the adapter's parallel
 * markets and timings lists.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evveza.androidmatkaa.DelhiGames;

import java.util.ArrayList;

public final class DelhiGamesClickListener implements View.OnClickListener {
    
    public final StarlineAdapter adapter;
    public final int position;
    
    public DelhiGamesClickListener(StarlineAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public void onClick(View view) {
        Context context = adapter.context;
        // NEW_TASK lets the start go through the adapter's stored context even when that context
        // is not an activity.
        Intent intent = new Intent(adapter.context, DelhiGames.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ArrayList<String> market = adapter.markets;
        int pos = position;
        // The position must be a valid index in both lists, or get throws
        // IndexOutOfBoundsException.
        context.startActivity(intent.putExtra("market", market.get(pos)).putExtra("timing", adapter.timings.get(pos)));
    }
}

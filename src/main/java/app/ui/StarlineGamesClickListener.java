/*
 * Click handler for one row of a MainStarlineAdapter list that opens starline_games with that
 * row's market and timing, read at the stored position from the adapter's parallel lists.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evveza.androidmatkaa.starline_games;

import java.util.ArrayList;

public final class StarlineGamesClickListener implements View.OnClickListener {
    
    public final MainStarlineAdapter adapter;
    public final int position;
    
    public StarlineGamesClickListener(MainStarlineAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public void onClick(View view) {
        Context ctx = adapter.context;
        Intent intent = new Intent(adapter.context, starline_games.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ArrayList marketList = adapter.markets;
        int pos = this.position;
        // The casts assume the adapter's raw lists hold strings, and the position must be a valid
        // index in both lists or get throws.
        intent = intent.putExtra("market", (String) marketList.get(pos));
        intent = intent.putExtra("timing", (String) adapter.timings.get(pos));
        ctx.startActivity(intent);
    }
}

package app.ui;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/**
 * Rows of starline_timings (the Main Starline slots): laid out as {@link StarlineAdapter}'s; an open
 * slot opens the starline games, a closed one shows the starline closed-market dialog.
 */
public final class MainStarlineAdapter extends StarlineAdapter {
    public MainStarlineAdapter(Context context, ArrayList<String> markets, ArrayList<String> timings, ArrayList<String> results, ArrayList<String> bids, ArrayList<String> openFlags) {
        super(context, markets, timings, results, bids, openFlags);
    }

    @Override
    View.OnClickListener rowClick(int position, boolean open) {
        // The open flag picks the listener when the row is bound, so a slot's action changes only
        // when it is bound again.
        return open ? new StarlineGamesClickListener(this, position) : new MainStarlineDialogListener(this, position);
    }
}

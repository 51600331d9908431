/*
 * Opens the GameHistory screen from the my_bids screen, choosing the intent extras by the mode
 * fixed at construction.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evveza.androidmatkaa.GameHistory;
import com.evveza.androidmatkaa.my_bids;

public final class BidHistoryClickListener implements View.OnClickListener {
    public final int mode;
    public final my_bids screen;

    public BidHistoryClickListener(my_bids my_bids, int i) {
        this.mode = i;
        this.screen = my_bids;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        Context context = this.screen;
        // Mode 0 asks for starline history filtered to wins; any other mode sends an empty type
        // and no filter, and both intents set NEW_TASK.
        switch (i) {
            case 0:
                int i2 = my_bids.screenId;
                context.startActivity(new Intent(context, GameHistory.class).putExtra("type", "starline").putExtra("filter", "win").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            default:
                int i3 = my_bids.screenId;
                context.startActivity(new Intent(context, GameHistory.class).putExtra("type", "").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
        }
    }
}

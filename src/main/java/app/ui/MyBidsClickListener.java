/*
 * Routes taps on the my_bids screen by variant: 0 opens GameHistory with type "main" and filter
 * "win", 1 opens ResultHistory with type "jackpot", and any other value goes back.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.evveza.androidmatkaa.GameHistory;
import com.evveza.androidmatkaa.ResultHistory;
import com.evveza.androidmatkaa.my_bids;

public final class MyBidsClickListener implements View.OnClickListener {
    public final int variant;
    public final my_bids activity;

    public MyBidsClickListener(my_bids activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        my_bids screen;
        switch (variant) {
            // Case order does not matter in a switch. Variant 0 has its own label below default,
            // so only values other than 0 and 1 reach onBackPressed.
            case 1:
                screen = activity;
                screen.startActivity(new Intent(screen, ResultHistory.class).putExtra("type", "jackpot").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            default:
                screen = activity;
                screen.onBackPressed();
                break;
            case 0:
                screen = activity;
                screen.startActivity(new Intent(screen, GameHistory.class).putExtra("type", "main").putExtra("filter", "win").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
        }
    }
}

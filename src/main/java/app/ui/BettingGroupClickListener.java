/*
 * Sends a click on to BettingGroup.selectGame with a fixed game code that depends on the type
 * given to the constructor. Type 0 selects "3", and every other type selects "8".
 */
package app.ui;

import android.view.View;

import com.evveza.androidmatkaa.BettingGroup;

public final class BettingGroupClickListener implements View.OnClickListener {
    public final int type;
    public final BettingGroup group;

    public BettingGroupClickListener(BettingGroup bettingGroup, int i) {
        this.type = i;
        this.group = bettingGroup;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        BettingGroup bettingGroup = this.group;
        // Only 0 has its own case, so any other value, such as 1 or -1, takes the default branch.
        switch (i) {
            case 0: {
                int index = BettingGroup.INDEX;
                bettingGroup.selectGame("3");
                return;
            }
            default: {
                int index = BettingGroup.INDEX;
                bettingGroup.selectGame("8");
                return;
            }
        }
    }
}

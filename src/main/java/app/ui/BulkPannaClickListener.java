/*
 * One listener class serves several controls of the single_panna_bulk screen, chosen by the
 * variant passed in. Variant 0 selects the first tab and, unless modeFlag is "1", empties the bid
 * list. Variants 1 and 2 pick the digits "0" and "4", and any other value picks "9".
 */
package app.ui;

import android.view.View;

import androidx.activity.ActivityHelpers;
import app.util.UiHelper;

import com.apna555.R;
import com.evveza.androidmatkaa.single_panna_bulk;

public final class BulkPannaClickListener implements View.OnClickListener {
    /**
     * This picks which control the instance serves; values above 2 fall to the default case, so 3
     * and 7 both select "9".
     */
    public final int variant;
    public final single_panna_bulk activity;

    public BulkPannaClickListener(single_panna_bulk activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        single_panna_bulk screen;
        switch (variant) {
            case 0:
                screen = activity;
                int i = 0;
                // Session 0 marks the first tab as chosen; SinglePannaClickListener's variant 0
                // sets it to 1 for the second tab.
                screen.session = i;
                screen.firstTab.setTextColor(screen.getResources().getColor(R.color.accent));
                screen.firstTab.setBackground(screen.getResources().getDrawable(R.drawable.login_button_round));
                screen.secondTab.setTextColor(screen.getResources().getColor(R.color.md_white_1000));
                screen.secondTab.setBackground(screen.getResources().getDrawable(R.drawable.button_gray_round));
                // When modeFlag is "1" the bids already entered are kept. Otherwise the three
                // parallel lists are cleared together so their indexes stay aligned, and a new
                // adapter and a count refresh show the empty state.
                if (!screen.modeFlag.equals("1")) {
                    screen.bidNumbers.clear();
                    screen.bidAmounts.clear();
                    screen.sessionTypes.clear();
                    UiHelper.useLinearLayout(1, screen.bidList);
                    screen.bidList.setAdapter(new BidHistoryAdapter(screen.bidNumbers, screen.bidAmounts, screen.sessionTypes, screen));
                    ActivityHelpers.setCountText(screen.bidNumbers, new StringBuilder(), "", screen.bidCountView);
                }
                break;
            case 1:
                screen = activity;
                screen.selectDigit("0");
                break;
            case 2:
                screen = activity;
                screen.selectDigit("4");
                break;
            default:
                screen = activity;
                screen.selectDigit("9");
                break;
        }
    }
}

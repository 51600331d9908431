/*
 * Second listener for the single_panna_bulk screen: variant 0 selects the second tab, 1 closes the
 * screen, and any other value picks digit "5".
 */
package app.ui;

import android.view.View;

import com.apna555.R;
import com.evveza.androidmatkaa.single_panna_bulk;

public final class SinglePannaClickListener implements View.OnClickListener {
    public final int variant;
    public final single_panna_bulk activity;

    public SinglePannaClickListener(single_panna_bulk activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int k;
        single_panna_bulk screen;
        switch (variant) {
            case 0:
                screen = activity;
                k = 1;
                // Session 1 marks the second tab as chosen. The colours and backgrounds mirror
                // BulkPannaClickListener's variant 0, so only one tab looks active, but unlike
                // that path the bid lists are left untouched.
                screen.session = k;
                screen.secondTab.setTextColor(screen.getResources().getColor(R.color.accent));
                screen.secondTab.setBackground(screen.getResources().getDrawable(R.drawable.login_button_round));
                screen.firstTab.setTextColor(screen.getResources().getColor(R.color.md_white_1000));
                screen.firstTab.setBackground(screen.getResources().getDrawable(R.drawable.button_gray_round));
                break;
            case 1:
                screen = activity;
                screen.finish();
                break;
            default:
                screen = activity;
                screen.selectDigit("5");
                break;
        }
    }
}

/*
 * Shared click handler for OddEven, chosen by the position given at construction: 0 sets
 * sessionType to 1 and highlights the second button, any other value opens the bet confirmation.
 */
package app.ui;

import android.view.View;

import com.apna555.R;
import com.evveza.androidmatkaa.OddEven;

public final class OddEvenClickListener implements View.OnClickListener {
    public final int position;
    public final OddEven oddEven;

    public OddEvenClickListener(OddEven oddEven, int position) {
        this.position = position;
        this.oddEven = oddEven;
    }

    @Override
    public void onClick(View view) {
        switch (this.position) {
            case 0:
                OddEven oddEven = this.oddEven;
                // Only the two buttons are restyled: the first turns white on grey, the second
                // gets accent text on the rounded login background.
                oddEven.sessionType = 1;
                oddEven.firstButton.setTextColor(oddEven.getResources().getColor(R.color.md_white_1000));
                oddEven.firstButton.setBackground(oddEven.getResources().getDrawable(R.drawable.button_gray_round));
                oddEven.secondButton.setTextColor(oddEven.getResources().getColor(R.color.accent));
                oddEven.secondButton.setBackground(oddEven.getResources().getDrawable(R.drawable.login_button_round));
                break;
            default:
                OddEven screen = this.oddEven;
                // marketName is passed as both the first and the last argument, alongside the
                // total and the three bid lists.
                screen.betConfirm.showBetConfirm(screen.marketName, screen.totalAmount, screen.bidNumbers, screen.bidAmounts, screen.bidSessions, screen.marketName);
        }
    }
}

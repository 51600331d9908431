/*
 * Shared click handler for CrossingJodi: action 0 highlights the first button and greys the
 * second, and, unless mode is "1", resets the bid lists and shows them through a fresh
 * BidHistoryAdapter; any other action closes the screen.
 */
package app.ui;

import android.view.View;
import app.util.UiHelper;

import com.apna555.R;
import com.evveza.androidmatkaa.CrossingJodi;

public final class CrossingJodiClickListener implements View.OnClickListener {
    public final int action;
    public final CrossingJodi jodi;

    public CrossingJodiClickListener(CrossingJodi jodi, int action) {
        this.action = action;
        this.jodi = jodi;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0:
                CrossingJodi jodi = this.jodi;
                jodi.firstButton.setTextColor(jodi.getResources().getColor(R.color.accent));
                jodi.firstButton.setBackground(jodi.getResources().getDrawable(R.drawable.login_button_round));
                jodi.secondButton.setTextColor(jodi.getResources().getColor(R.color.md_white_1000));
                jodi.secondButton.setBackground(jodi.getResources().getDrawable(R.drawable.button_gray_round));
                // With mode "1" the method returns after recolouring, leaving the lists and
                // adapter as they were.
                if (!jodi.mode.equals("1")) {
                    // All three lists are cleared before the new adapter is bound, so the list
                    // shows empty.
                    jodi.numberList.clear();
                    jodi.amountList.clear();
                    jodi.typeList.clear();
                    BidHistoryAdapter adapter = new BidHistoryAdapter(jodi.numberList, jodi.amountList, jodi.typeList, jodi);
                    UiHelper.useLinearLayout(1, jodi.recyclerView);
                    jodi.recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    break;
                } else {
                    return;
                }
            // Reached only by actions other than 0, because case 0 always breaks or returns.
            default:
                this.jodi.finish();
        }
    }
}

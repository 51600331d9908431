/*
 * Handles two controls on the group jodi screen by index. Index 0 selects the first session tab
 * and restyles both tabs. Unless the status flag is "1", it also clears the bid lists and rebuilds
 * the list view, count and total. Any other index closes the screen. The numbers, amounts and
 * types lists belong to the activity and are shared with the new adapter.
 */
package app.ui;

import android.view.View;

import androidx.activity.ActivityHelpers;
import app.util.UiHelper;

import com.apna555.R;
import com.evveza.androidmatkaa.group_jodi;

public final class JodiToggleClickListener implements View.OnClickListener {
    public final int index;
    public final group_jodi groupJodiActivity;

    public JodiToggleClickListener(group_jodi groupJodiActivity, int position) {
        this.index = position;
        this.groupJodiActivity = groupJodiActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                groupJodiActivity.session = 0;
                // Highlights the first tab and grays the second, matching session 0.
                groupJodiActivity.firstTab.setTextColor(groupJodiActivity.getResources().getColor(R.color.accent));
                groupJodiActivity.firstTab.setBackground(groupJodiActivity.getResources().getDrawable(R.drawable.login_button_round));
                groupJodiActivity.secondTab.setTextColor(groupJodiActivity.getResources().getColor(R.color.md_white_1000));
                groupJodiActivity.secondTab.setBackground(groupJodiActivity.getResources().getDrawable(R.drawable.button_gray_round));
                // When statusFlag is "1", the tap changes only the session and the styling, and
                // the entered bids are kept.
                if (!groupJodiActivity.statusFlag.equals("1")) {
                    groupJodiActivity.numbers.clear();
                    groupJodiActivity.amounts.clear();
                    groupJodiActivity.types.clear();
                    // A fresh adapter over the same, now empty, lists replaces the old one, so the
                    // list shows no rows.
                    BidHistoryAdapter bidHistoryAdapter = new BidHistoryAdapter(groupJodiActivity.numbers, groupJodiActivity.amounts, groupJodiActivity.types, groupJodiActivity);
                    UiHelper.useLinearLayout(1, groupJodiActivity.betList);
                    groupJodiActivity.betList.setAdapter(bidHistoryAdapter);
                    bidHistoryAdapter.notifyDataSetChanged();
                    ActivityHelpers.setCountText(groupJodiActivity.numbers, new StringBuilder(), "", groupJodiActivity.countView);
                    groupJodiActivity.totalAmount = 0;
                    // The lists were just cleared, so this loop runs zero times and the total
                    // stays 0. With entries, it sums them as integers, e.g. "10" and "20" give 30.
                    for (int i = 0; i < groupJodiActivity.amounts.size(); i++) {
                        groupJodiActivity.totalAmount += Integer.parseInt(groupJodiActivity.amounts.get(i));
                    }
                    UiHelper.appendAndShow(new StringBuilder(), groupJodiActivity.totalAmount, "", groupJodiActivity.totalView);
                    return;
                }
                return;
            // Any index other than 0 finishes the activity without touching its lists.
            default:
                groupJodiActivity.finish();
        }
    }
}

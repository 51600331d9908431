/*
 * Serves many screens with one click listener, picking the action by `kind` and casting `target`
 * and `extra` to the types that kind expects. Kind 0 forwards a bid row's position, kind 1
 * dismisses a dialog and goes back, and kind 7 fills the deposit amount field. Kinds 2–6 and 8–15
 * dismiss a dialog and launch the lock screen through the owning activity's launcher. Any other
 * kind dismisses a dialog and finishes the helper's activity. A kind paired with the wrong object
 * types throws ClassCastException at click time.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.apna555.R;
import com.evveza.androidmatkaa.LockScreen;
import com.evveza.androidmatkaa.MainActivity;
import com.evveza.androidmatkaa.ResultHistory;
import com.evveza.androidmatkaa.Settings;
import com.evveza.androidmatkaa.Videos;
import com.evveza.androidmatkaa.choice_pana_spdp;
import com.evveza.androidmatkaa.deposit_money;
import com.evveza.androidmatkaa.group_jodi;
import com.evveza.androidmatkaa.halfsangam;
import com.evveza.androidmatkaa.my_bids;
import com.evveza.androidmatkaa.single_panna_bulk;
import com.evveza.androidmatkaa.starline_games;
import com.evveza.androidmatkaa.starline_markets;
import com.evveza.androidmatkaa.transactions;
import com.evveza.androidmatkaa.videos_nav;

public final class DialogClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick and fixes which runtime types target and extra must have.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public DialogClickListener2(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                // For kind 0, target must be a BidHistoryAdapter and extra that row's
                // BidViewHolder; a null listener makes the click do nothing.
                BidHistoryAdapter adapter = (BidHistoryAdapter) target;
                RecyclerView.ViewHolder holder = (BidHistoryAdapter.BidViewHolder) extra;
                IndexCallback listener = adapter.listener;
                if (listener != null) {
                    // Reads the holder's position at click time rather than one captured earlier,
                    // so rows moved after binding report their current index once the adapter is
                    // notified.
                    listener.onIndex(holder.getBindingAdapterPosition());
                }
                return;
            }
            // Here the roles are swapped: target is the AlertDialog and extra the Activity it is
            // shown on.
            case 1:
                ((AlertDialog) target).dismiss();
                ((Activity) extra).onBackPressed();
                return;
            // For the lock-screen kinds, target is the activity that owns lockScreenLauncher and
            // extra the AlertDialog shown on it. The LockScreen result goes to the callback
            // registered with that launcher.
            case 2: {
                MainActivity activity = (MainActivity) target;
                Dialog dialog = (AlertDialog) extra;
                dialog.dismiss();
                activity.lockScreenLauncher.launch(new Intent(activity, LockScreen.class));
                return;
            }
            case 3: {
                ResultHistory history = (ResultHistory) target;
                Dialog dialog = (AlertDialog) extra;
                dialog.dismiss();
                history.lockScreenLauncher.launch(new Intent(history, LockScreen.class));
                return;
            }
            case 4: {
                Settings settings = (Settings) target;
                Dialog dialog = (AlertDialog) extra;
                dialog.dismiss();
                settings.lockScreenLauncher.launch(new Intent(settings, LockScreen.class));
                return;
            }
            case 5: {
                Videos videos = (Videos) target;
                Dialog dialog = (AlertDialog) extra;
                dialog.dismiss();
                videos.lockScreenLauncher.launch(new Intent(videos, LockScreen.class));
                return;
            }
            case 6: {
                choice_pana_spdp choicePanaActivity = (choice_pana_spdp) target;
                Dialog dialog = (AlertDialog) extra;
                dialog.dismiss();
                choicePanaActivity.lockScreenLauncher.launch(new Intent(choicePanaActivity, LockScreen.class));
                return;
            }
            // Kind 7 is the only one whose extra is a String: the preset amount written into the
            // deposit screen's R.id.amount field.
            case 7: {
                deposit_money depositActivity = (deposit_money) target;
                String amount = (String) extra;
                EditText text = (EditText) depositActivity.findViewById(R.id.amount);
                text.setText(amount);
                // Puts the caret after the last character, so a preset of "500" leaves the cursor
                // after the final 0.
                text.setSelection(text.getText().length());
                return;
            }
            case 8: {
                group_jodi groupJodiActivity = (group_jodi) target;
                Dialog dialog = (AlertDialog) extra;
                dialog.dismiss();
                groupJodiActivity.lockScreenLauncher.launch(new Intent(groupJodiActivity, LockScreen.class));
                return;
            }
            case 9: {
                halfsangam halfSangamActivity = (halfsangam) target;
                Dialog dialog = (AlertDialog) extra;
                dialog.dismiss();
                halfSangamActivity.lockScreenLauncher.launch(new Intent(halfSangamActivity, LockScreen.class));
                return;
            }
            case 10: {
                my_bids myBidsActivity = (my_bids) target;
                Dialog dialog = (AlertDialog) extra;
                dialog.dismiss();
                myBidsActivity.lockScreenLauncher.launch(new Intent(myBidsActivity, LockScreen.class));
                return;
            }
            case 11: {
                single_panna_bulk singlePannaActivity = (single_panna_bulk) target;
                Dialog dialog = (AlertDialog) extra;
                dialog.dismiss();
                singlePannaActivity.lockScreenLauncher.launch(new Intent(singlePannaActivity, LockScreen.class));
                return;
            }
            case 12: {
                starline_games starlineGamesActivity = (starline_games) target;
                Dialog dialog = (AlertDialog) extra;
                dialog.dismiss();
                starlineGamesActivity.lockScreenLauncher.launch(new Intent(starlineGamesActivity, LockScreen.class));
                return;
            }
            case 13: {
                starline_markets starlineMarketsActivity = (starline_markets) target;
                Dialog dialog = (AlertDialog) extra;
                dialog.dismiss();
                starlineMarketsActivity.lockScreenLauncher.launch(new Intent(starlineMarketsActivity, LockScreen.class));
                return;
            }
            case 14: {
                transactions transactionsActivity = (transactions) target;
                Dialog dialog = (AlertDialog) extra;
                dialog.dismiss();
                transactionsActivity.lockScreenLauncher.launch(new Intent(transactionsActivity, LockScreen.class));
                return;
            }
            case 15: {
                videos_nav videosNavActivity = (videos_nav) target;
                Dialog dialog = (AlertDialog) extra;
                dialog.dismiss();
                videosNavActivity.lockScreenLauncher.launch(new Intent(videosNavActivity, LockScreen.class));
                // Only this lock-screen kind also finishes its own screen right after launching
                // LockScreen.
                videosNavActivity.finish();
                return;
            }
            // Handles every kind not listed, negative ones included: target must be a
            // DialogHelper, and its activity is finished after the dialog closes.
            default: {
                DialogHelper helper = (DialogHelper) target;
                Dialog dialog = (AlertDialog) extra;
                dialog.dismiss();
                helper.activity.finish();
            }
        }
    }
}

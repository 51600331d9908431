/*
 * Runs one of several screen-specific actions for a click, chosen by kind, with target and extra
 * cast to the types that kind expects. Most kinds dismiss an AlertDialog passed as extra and start
 * LockScreen through the target activity's lockScreenLauncher. Kind 1 closes a bet confirmation
 * and backs out of the screen, and kind 9 sends a chat-create request. The caller must pair each
 * kind with matching target and extra types, because a mismatch fails with a ClassCastException
 * when the click happens.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.evveza.androidmatkaa.AllinOne;
import com.evveza.androidmatkaa.BetConfirmView;
import com.evveza.androidmatkaa.FamilySangam;
import com.evveza.androidmatkaa.GameHistory;
import com.evveza.androidmatkaa.LockScreen;
import com.evveza.androidmatkaa.SpDpTp;
import com.evveza.androidmatkaa.Wallet;
import com.evveza.androidmatkaa.WithdrawDetails;
import com.evveza.androidmatkaa.bank_history;
import com.evveza.androidmatkaa.chart_menu;
import com.evveza.androidmatkaa.chatSystem.CategoryActivity;
import com.evveza.androidmatkaa.chatSystem.ChatCreateCallback;
import com.evveza.androidmatkaa.chatSystem.ChatNetwork;
import com.evveza.androidmatkaa.digit_based_jodi;
import com.evveza.androidmatkaa.rate;
import com.evveza.androidmatkaa.withdraw;

import app.listeners.ResultListener;
import model.Category;

import org.json.JSONObject;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the switch branch; values 0 to 11 have their own cases, and any other value falls to
     * the withdraw branch.
     */
    public final int kind;
    /**
     * Usually the screen that owns the action; for kind 9 it is a ResultListener whose own target
     * field holds the CategoryActivity.
     */
    public final Object target;
    /**
     * For most kinds this is the dialog to dismiss; for kind 1 it is a Context cast to Activity,
     * and for kind 9 the chosen Category.
     */
    public final Object extra;

    public ClickDispatcher(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        Object t = target;
        Object e = extra;
        switch (kind) {
            case 0: {
                AllinOne activity = (AllinOne) t;
                AlertDialog dialog = (AlertDialog) e;
                // Same pattern as the other lock-screen branches: dismiss the dialog, then start
                // LockScreen through the activity's lockScreenLauncher rather than startActivity.
                dialog.dismiss();
                Intent intent = new Intent(activity, LockScreen.class);
                activity.lockScreenLauncher.launch(intent);
                break;
            }
            case 1: {
                BetConfirmView activity = (BetConfirmView) t;
                Context appContext = (Context) e;
                // After close(), onBackPressed is called on the Context given as extra, which must
                // really be an Activity; a plain application context would fail the cast.
                activity.close();
                ((Activity) appContext).onBackPressed();
                break;
            }
            case 2: {
                FamilySangam activity = (FamilySangam) t;
                AlertDialog dialog = (AlertDialog) e;
                dialog.dismiss();
                Intent intent = new Intent(activity, LockScreen.class);
                activity.lockScreenLauncher.launch(intent);
                break;
            }
            case 3: {
                GameHistory activity = (GameHistory) t;
                AlertDialog dialog = (AlertDialog) e;
                dialog.dismiss();
                Intent intent = new Intent(activity, LockScreen.class);
                activity.lockScreenLauncher.launch(intent);
                // Unlike the other lock-screen branches, GameHistory also finishes itself right
                // after launching, so it is removed from the back stack instead of being returned
                // to.
                activity.finish();
                break;
            }
            case 4: {
                SpDpTp activity = (SpDpTp) t;
                AlertDialog dialog = (AlertDialog) e;
                dialog.dismiss();
                Intent intent = new Intent(activity, LockScreen.class);
                activity.lockScreenLauncher.launch(intent);
                break;
            }
            case 5: {
                Wallet activity = (Wallet) t;
                AlertDialog dialog = (AlertDialog) e;
                dialog.dismiss();
                Intent intent = new Intent(activity, LockScreen.class);
                activity.lockScreenLauncher.launch(intent);
                break;
            }
            case 6: {
                WithdrawDetails activity = (WithdrawDetails) t;
                AlertDialog dialog = (AlertDialog) e;
                dialog.dismiss();
                Intent intent = new Intent(activity, LockScreen.class);
                activity.lockScreenLauncher.launch(intent);
                break;
            }
            case 7: {
                bank_history activity = (bank_history) t;
                AlertDialog dialog = (AlertDialog) e;
                dialog.dismiss();
                Intent intent = new Intent(activity, LockScreen.class);
                activity.lockScreenLauncher.launch(intent);
                break;
            }
            case 8: {
                chart_menu activity = (chart_menu) t;
                AlertDialog dialog = (AlertDialog) e;
                dialog.dismiss();
                Intent intent = new Intent(activity, LockScreen.class);
                activity.lockScreenLauncher.launch(intent);
                break;
            }
            case 9: {
                ResultListener adapter = (ResultListener) t;
                Category category = (Category) e;
                // The activity is reached through the ResultListener's target field, which must
                // hold a CategoryActivity.
                CategoryActivity activity = (CategoryActivity) adapter.target;
                try {
                    // Request body holds action "create", the activity's userId and the chosen
                    // category's id.
                    JSONObject request = new JSONObject();
                    request.put("action", "create");
                    request.put("user_id", activity.userId);
                    request.put("category_id", category.id);
                    // ChatCreateCallback gets the activity and the category so it can handle the
                    // reply from chat.php.
                    ChatNetwork.sendRequest("chat.php", request, new ChatCreateCallback(activity, category));
                } catch (Exception ex) {
                    Log.e("ChatApna", "Error creating chat request", ex);
                    Toast.makeText(activity, "Error creating request: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 10: {
                digit_based_jodi activity = (digit_based_jodi) t;
                AlertDialog dialog = (AlertDialog) e;
                dialog.dismiss();
                Intent intent = new Intent(activity, LockScreen.class);
                activity.lockScreenLauncher.launch(intent);
                break;
            }
            case 11: {
                rate activity = (rate) t;
                AlertDialog dialog = (AlertDialog) e;
                dialog.dismiss();
                Intent intent = new Intent(activity, LockScreen.class);
                activity.lockScreenLauncher.launch(intent);
                break;
            }
            // Catch-all: any kind outside 0 to 11 treats target as a withdraw activity and extra
            // as its dialog.
            default: {
                withdraw activity = (withdraw) t;
                AlertDialog dialog = (AlertDialog) e;
                dialog.dismiss();
                Intent intent = new Intent(activity, LockScreen.class);
                activity.lockScreenLauncher.launch(intent);
                break;
            }
        }
    }
}

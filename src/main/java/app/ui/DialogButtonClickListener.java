/*
 * One click handler shared by many dialog buttons: the integer action picks what happens, and the
 * Object target holds the screen or listener that branch needs. Action 0 closes the dialog and
 * sends a BettingGroup screen's betting request through a one-off Volley queue, with a new
 * progress dialog shown while it runs. Actions 1 to 11 close the dialog and launch LockScreen
 * through the matching activity's lockScreenLauncher, and three of them also finish that activity.
 * Action 12 and every other value open WithdrawDetails.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.evveza.androidmatkaa.BettingGroup;
import com.evveza.androidmatkaa.DelhiGames;
import com.evveza.androidmatkaa.DelhiJodiMarkets;
import com.evveza.androidmatkaa.DepositHistory;
import com.evveza.androidmatkaa.GameSelection;
import com.evveza.androidmatkaa.LockScreen;
import com.evveza.androidmatkaa.WithdrawDetails;
import com.evveza.androidmatkaa.bazar;
import com.evveza.androidmatkaa.charts;
import com.evveza.androidmatkaa.fullsangam;
import com.evveza.androidmatkaa.game_Rates;
import com.evveza.androidmatkaa.games;
import com.evveza.androidmatkaa.main_bulk;
import com.evveza.androidmatkaa.thankyou;
import com.evveza.androidmatkaa.withdraw;

public final class DialogButtonClickListener implements View.OnClickListener {
    
    public final AlertDialog dialog;
    /**
     * Its runtime type must match action, because each case casts it to a different class; a
     * mismatch throws ClassCastException on click.
     */
    public final Object target;
    /**
     * Values 0 to 12 select a named case; any other value falls to the default branch, which
     * expects a WithdrawHelper target.
     */
    public final int action;
    
    public DialogButtonClickListener(Object target, AlertDialog dialog, int action) {
        this.dialog = dialog;
        this.target = target;
        this.action = action;
    }
    
    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                // Sends the betting request behind a fresh progress dialog
                BettingGroup.ButtonClickListener listener = (BettingGroup.ButtonClickListener) target;
                dialog.dismiss();
                int flag = BettingGroup.staticFlag;
                // The new ProgressDialogHelper is stored in the activity's progressDialog field
                // before show(), replacing any earlier one.
                BettingGroup group = listener.screen;
                (group.progressDialog = new ProgressDialogHelper(group)).show();
                // Builds a new queue for each click, using the application context so it does not
                // hold the activity; the queue stops its threads once the request has finished.
                RequestQueue queue = Volley.newRequestQueue(group.getApplicationContext());
                queue.addRequestFinishedListener(finished -> queue.stop());
                String url = group.url;
                // The response listener, the error listener and the request all get the same
                // BettingGroup, so the reply is handled on that screen.
                BettingGroupResponseListener responseListener = new BettingGroupResponseListener(group);
                BettingGroupErrorListener errorListener = new BettingGroupErrorListener(group);
                Request request = new BettingGroupRequest(group, url, responseListener, errorListener);
                // The retry policy is built with an initial timeout of 0 ms, at most one retry and
                // a backoff multiplier of 1.
                request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
                // Adding the request starts it; when it finishes, the listener registered above
                // stops this queue.
                queue.add(request);
                break;
            }
            case 1: {
                // Cases 1 to 11 share one shape: cast target to the activity, close the dialog,
                // then launch LockScreen through that activity's lockScreenLauncher.
                DelhiGames delhiGames = (DelhiGames) target;
                int flag = DelhiGames.staticFlag;
                dialog.dismiss();
                Intent intent = new Intent(delhiGames, LockScreen.class);
                delhiGames.lockScreenLauncher.launch(intent);
                // DelhiGames is finished after the launch; cases 4 and 8 do the same, while the
                // other LockScreen cases leave their activity open.
                delhiGames.finish();
                break;
            }
            case 2: {
                DelhiJodiMarkets markets = (DelhiJodiMarkets) target;
                int flag = DelhiJodiMarkets.staticFlag;
                dialog.dismiss();
                Intent intent = new Intent(markets, LockScreen.class);
                markets.lockScreenLauncher.launch(intent);
                break;
            }
            case 3: {
                DepositHistory history = (DepositHistory) target;
                int flag = DepositHistory.staticFlag;
                dialog.dismiss();
                Intent intent = new Intent(history, LockScreen.class);
                history.lockScreenLauncher.launch(intent);
                break;
            }
            case 4: {
                GameSelection selection = (GameSelection) target;
                int flag = GameSelection.staticFlag;
                dialog.dismiss();
                Intent intent = new Intent(selection, LockScreen.class);
                selection.lockScreenLauncher.launch(intent);
                // GameSelection finishes after the launch, as in cases 1 and 8.
                selection.finish();
                break;
            }
            case 5: {
                bazar bazarActivity = (bazar) target;
                int flag = bazar.staticFlag;
                dialog.dismiss();
                Intent intent = new Intent(bazarActivity, LockScreen.class);
                bazarActivity.lockScreenLauncher.launch(intent);
                break;
            }
            case 6: {
                charts chartsActivity = (charts) target;
                int flag = charts.staticFlag;
                dialog.dismiss();
                Intent intent = new Intent(chartsActivity, LockScreen.class);
                chartsActivity.lockScreenLauncher.launch(intent);
                break;
            }
            case 7: {
                fullsangam fullsangamActivity = (fullsangam) target;
                int flag = fullsangam.staticFlag;
                dialog.dismiss();
                Intent intent = new Intent(fullsangamActivity, LockScreen.class);
                fullsangamActivity.lockScreenLauncher.launch(intent);
                break;
            }
            case 8: {
                game_Rates rates = (game_Rates) target;
                int flag = game_Rates.staticFlag;
                dialog.dismiss();
                Intent intent = new Intent(rates, LockScreen.class);
                rates.lockScreenLauncher.launch(intent);
                // game_Rates is the third screen that finishes after launching LockScreen.
                rates.finish();
                break;
            }
            case 9: {
                games gamesActivity = (games) target;
                int flag = games.staticFlag;
                dialog.dismiss();
                Intent intent = new Intent(gamesActivity, LockScreen.class);
                gamesActivity.lockScreenLauncher.launch(intent);
                break;
            }
            case 10: {
                main_bulk mainBulk = (main_bulk) target;
                int flag = main_bulk.staticFlag;
                dialog.dismiss();
                Intent intent = new Intent(mainBulk, LockScreen.class);
                mainBulk.lockScreenLauncher.launch(intent);
                break;
            }
            case 11: {
                thankyou thankyouActivity = (thankyou) target;
                int flag = thankyou.staticFlag;
                dialog.dismiss();
                Intent intent = new Intent(thankyouActivity, LockScreen.class);
                thankyouActivity.lockScreenLauncher.launch(intent);
                break;
            }
            case 12: {
                withdraw.ButtonClickListener listener = (withdraw.ButtonClickListener) target;
                // The withdraw listener's screen supplies the context that starts WithdrawDetails.
                Context context = listener.screen;
                // Here the activity starts before the
                // dialog is dismissed, unlike the LockScreen cases.
                context.startActivity(new Intent(context, WithdrawDetails.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                dialog.dismiss();
                break;
            }
            default: {
                // Any action outside 0 to 12 lands here, and the target must be a WithdrawHelper
                // whose context starts the screen.
                WithdrawHelper helper = (WithdrawHelper) target;
                Context context = helper.context;
                // NEW_TASK lets the start go through a context that need not be an activity.
                context.startActivity(new Intent(context, WithdrawDetails.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                dialog.dismiss();
                break;
            }
        }
    }
}

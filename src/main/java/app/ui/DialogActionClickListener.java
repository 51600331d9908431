/*
 * Routes a View click to one of eleven actions picked by the integer given at construction,
 * casting the two Object fields to whatever that action expects, so callers must pass a matching
 * pair. Most actions dismiss an AlertDialog and then either close the task with finishAffinity,
 * start LockScreen through the screen's lockScreenLauncher, or clear stored preferences and return
 * to splash. The default action submits a withdrawal by showing a progress dialog and queuing a
 * WithdrawSubmitRequest.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import app.util.UrlBuilder;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.evveza.androidmatkaa.LockScreen;
import com.evveza.androidmatkaa.MainActivity;
import com.evveza.androidmatkaa.RedBracket;
import com.evveza.androidmatkaa.WithdrawRequests;
import com.evveza.androidmatkaa.game_Rates;
import com.evveza.androidmatkaa.howot;
import com.evveza.androidmatkaa.language;
import com.evveza.androidmatkaa.passbook;
import com.evveza.androidmatkaa.profile;
import com.evveza.androidmatkaa.splash;
import com.evveza.androidmatkaa.withdraw;

public final class DialogActionClickListener implements View.OnClickListener {
    /**
     * Values 0 to 9 pick a specific case; every other value falls through to the withdrawal
     * submit.
     */
    public final int which;
    /**
     * Cast only inside onClick, so a pair that doesn't fit the chosen action throws
     * ClassCastException at click time.
     */
    public final Object first;
    public final Object second;

    public DialogActionClickListener(Object obj, int i, Object obj2) {
        this.which = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.which;
        Object second = this.second;
        Object first = this.first;
        switch (i) {
            case 0:
                // Action 0: first is a LaunchHost and second a LaunchItem; the item's prepared
                // intent is started from the host's context, with no dialog involved.
                LaunchHost launchHost = (LaunchHost) first;
                LaunchItem launchItem = (LaunchItem) second;
                launchHost.context.startActivity(launchItem.intent);
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) first;
                AlertDialog alertDialog = (AlertDialog) second;
                int i2 = MainActivity.screenId;
                alertDialog.dismiss();
                // finishAffinity finishes this activity and every activity below it in the same
                // task that shares its affinity.
                mainActivity.finishAffinity();
                return;
            case 2:
                RedBracket redBracket = (RedBracket) first;
                AlertDialog alertDialog2 = (AlertDialog) second;
                int i3 = RedBracket.screenId;
                alertDialog2.dismiss();
                // Going through the launcher rather than startActivity means any LockScreen result
                // reaches the callback registered with that launcher.
                redBracket.lockScreenLauncher.launch(new Intent(redBracket, LockScreen.class));
                return;
            case 3:
                WithdrawRequests withdrawRequests = (WithdrawRequests) first;
                AlertDialog alertDialog3 = (AlertDialog) second;
                int i4 = WithdrawRequests.screenId;
                alertDialog3.dismiss();
                // Actions 3 and 6 to 9 repeat action 2 for other screens, each through its own
                // lockScreenLauncher.
                withdrawRequests.lockScreenLauncher.launch(new Intent(withdrawRequests, LockScreen.class));
                return;
            case 4:
                // Action 4 swaps the roles: first is the dialog and second the Context.
                Dialog dialog = (AlertDialog) first;
                Context context = (Context) second;
                dialog.dismiss();
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so splash already sees the session and every other value gone.
                context.getSharedPreferences("cuevasoft", 0).edit().clear().apply();
                context.startActivity(new Intent(context, splash.class));
                return;
            case 5:
                game_Rates game_rates = (game_Rates) first;
                AlertDialog alertDialog4 = (AlertDialog) second;
                int i5 = game_Rates.screenId;
                alertDialog4.dismiss();
                game_rates.finishAffinity();
                return;
            case 6:
                howot howot = (howot) first;
                AlertDialog alertDialog5 = (AlertDialog) second;
                int i6 = howot.screenId;
                alertDialog5.dismiss();
                howot.lockScreenLauncher.launch(new Intent(howot, LockScreen.class));
                return;
            case 7:
                language language = (language) first;
                AlertDialog alertDialog6 = (AlertDialog) second;
                int i7 = language.screenId;
                alertDialog6.dismiss();
                language.lockScreenLauncher.launch(new Intent(language, LockScreen.class));
                return;
            case 8:
                passbook passbook = (passbook) first;
                AlertDialog alertDialog7 = (AlertDialog) second;
                int i8 = passbook.screenId;
                alertDialog7.dismiss();
                passbook.lockScreenLauncher.launch(new Intent(passbook, LockScreen.class));
                return;
            case 9:
                profile profile = (profile) first;
                AlertDialog alertDialog8 = (AlertDialog) second;
                int i9 = profile.screenId;
                alertDialog8.dismiss();
                profile.lockScreenLauncher.launch(new Intent(profile, LockScreen.class));
                return;
            default:
                // Default: first is a withdraw.ConfirmClickListener whose screen field supplies
                // the withdraw activity; second is the confirmation dialog.
                withdraw.ConfirmClickListener listener = (withdraw.ConfirmClickListener) first;
                Dialog dialog2 = (AlertDialog) second;
                dialog2.dismiss();
                int i10 = withdraw.screenId;
                withdraw withdraw = listener.screen;
                (withdraw.progressDialog = new ProgressDialogHelper(withdraw)).show();
                // A fresh queue is built on each submit from the application context rather than
                // the activity.
                RequestQueue queue = Volley.newRequestQueue(withdraw.getApplicationContext());
                Log.e("url", AppConstants.BASE_URL + "withdraw");
                // The URL is BASE_URL followed by "withdraw", matching the string logged above.
                Request request = new WithdrawSubmitRequest(withdraw, UrlBuilder.append(new StringBuilder(), AppConstants.BASE_URL, "withdraw"), new WithdrawSubmitResponseListener(withdraw), new WithdrawSubmitErrorListener(withdraw));
                // Replaces the request's default retry policy, set before queuing so it takes
                // effect.
                request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
                queue.add(request);
                return;
        }
    }
}

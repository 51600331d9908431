/*
 * Routes four kinds of asynchronous callback to screen-specific handling: Volley string responses,
 * Volley errors, activity results and Play services task completions. The integer kind given at
 * construction picks the branch, and the target object is cast to the class that branch expects. A
 * dispatcher therefore only works when its kind and target match, and the pairing is checked by
 * those casts when a callback arrives. Response branches dismiss the screen's loading dialog
 * before parsing the body as JSON. Activity-result branches reload the target's data only on
 * RESULT_OK.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.ui.AppConstants;
import app.ui.DismissListener;
import app.ui.ForgotPasswordOtpTimer;
import app.util.UiHelper;

import com.apna555.R;
import com.evveza.androidmatkaa.AllinOne;
import com.evveza.androidmatkaa.BettingGroup;
import com.evveza.androidmatkaa.CrossingJodi;
import com.evveza.androidmatkaa.DelhiJodiMarkets;
import com.evveza.androidmatkaa.FamilySangam;
import com.evveza.androidmatkaa.ForgotPassword;
import com.evveza.androidmatkaa.MainActivity;
import com.evveza.androidmatkaa.ReoverAccount;
import com.evveza.androidmatkaa.Videos;
import com.evveza.androidmatkaa.WithdrawDetails;
import com.evveza.androidmatkaa.bazar;
import com.evveza.androidmatkaa.chart_menu;
import com.evveza.androidmatkaa.crossing;
import com.evveza.androidmatkaa.deposit_money;
import com.evveza.androidmatkaa.earn;
import com.evveza.androidmatkaa.game_Rates;
import com.evveza.androidmatkaa.howot;
import com.evveza.androidmatkaa.login2;
import com.evveza.androidmatkaa.rate;
import com.evveza.androidmatkaa.signup;
import com.evveza.androidmatkaa.single_bet;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.ScheduledFuture;

import org.json.JSONException;
import org.json.JSONObject;

public final class CallbackDispatcher implements OnCompleteListener<Void>, ActivityResultCallback<ActivityResult>, Response.ErrorListener, Response.Listener<String> {
    /**
     * Selects the branch in every callback method. Values a method does not list fall to its
     * default branch, and each method's default expects a different class: howot for responses,
     * signup for errors, single_bet for activity results and MainActivity for task completion.
     */
    public final int kind;

    /**
     * The object the chosen branch acts on, held as Object and cast per kind. For kind 8 it is a
     * ScheduledFuture rather than a screen.
     */
    public final Object target;

    @Override
    public final void onResponse(String object) {
        // Kinds 14, 17 and 22 have their own screens, and any other kind treats the target as
        // howot. The dialog is dismissed before parsing, so it closes even when the body is not
        // JSON.
        switch (kind) {
            default:
                howot activity = (howot) target;
                String response = (String) object;

                activity.loadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The content field holds HTML and is rendered in compact mode. A missing
                    // field or a non-JSON body throws JSONException, which leaves the text view
                    // unchanged.
                    activity.contentView.setText(Html.fromHtml(jsonObject.getString("content"), Html.FROM_HTML_MODE_COMPACT));
                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.loadingDialog.dismiss();
                }
                break;

            case 14:
                ForgotPassword forgotPassword = (ForgotPassword) target;
                String response1 = (String) object;

                Log.e("response", response1);
                // Dismiss the loading dialog
                forgotPassword.loadingDialog.dismiss();

                try {
                    // Parse the response JSON
                    JSONObject jsonObject = new JSONObject(response1);
                    // getBoolean throws when success is absent, sending control to the catch
                    // below, so no toast or error is shown in that case.
                    boolean success = jsonObject.getBoolean("success");

                    if (success) {
                        // Show "OTP Sent" message and update UI
                        Toast.makeText(forgotPassword.activity, "OTP Sent", Toast.LENGTH_SHORT).show();
                        forgotPassword.otpLayout.setVisibility(View.VISIBLE);
                        forgotPassword.phoneLayout.setBackground(forgotPassword.getResources().getDrawable(R.drawable.edittext_border_disable2));
                        forgotPassword.mobileInput.setEnabled(false);
                        forgotPassword.mobileInput.setFocusable(false);
                        // Setting otpSent and clearing otp before refreshViews means that call
                        // sees the screen as waiting for a new code rather than holding an old
                        // one.
                        forgotPassword.otpSent = true;
                        forgotPassword.otp = "";
                        forgotPassword.refreshViews();

                        // Handle the OTP countdown timer
                        if (forgotPassword.countDownTimer != null) {
                            // Cancelling the previous timer before starting a new one keeps two
                            // countdowns from running at once when a code is requested again.
                            forgotPassword.countDownTimer.cancel();
                        }

                        forgotPassword.countDownTimer = new ForgotPasswordOtpTimer(forgotPassword).start();
                    } else {
                        // Show error message received from the server
                        AppConstants.showError(forgotPassword.activity, jsonObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Dismiss dialog in case of error and log the exception
                    forgotPassword.loadingDialog.dismiss();
                }
                break;

            case 17:
                Videos videos = (Videos) target;
                String response2 = (String) object;

                videos.loadingDialog.dismiss();
                String preparedHtmlData;
                try {
                    JSONObject jsonObject = new JSONObject(response2);
                    preparedHtmlData = jsonObject.getString("content");
                    // A null base URL means relative links in the HTML resolve against
                    // about:blank. The MIME type and encoding are fixed to text/html and utf-8.
                    videos.webView.loadDataWithBaseURL(null, preparedHtmlData, "text/html", "utf-8", null);
                } catch (JSONException e) {
                    e.printStackTrace();
                    videos.loadingDialog.dismiss();
                    // The same body is parsed again for the error display. When it is not JSON
                    // either, an empty object is passed instead, so showError always gets a
                    // non-null argument.
                    JSONObject errorResponse;
                    try {
                        errorResponse = new JSONObject(response2);
                    }catch (JSONException e2){
                        errorResponse = new JSONObject();
                    }
                    AppConstants.showError(videos, errorResponse);
                }
                break;

            case 22:
                deposit_money depositMoney = (deposit_money) target;
                String response6 = (String) object;
                Log.e("edsa", "efsdc" + response6);
                depositMoney.loadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response6);
                    // On success this screen finishes after starting MainActivity from an intent
                    // built on the application context. The return skips the break and ends the
                    // method.
                    if (jsonObject.getBoolean("success")) {
                        Toast.makeText(depositMoney, "Coins added to wallet", Toast.LENGTH_SHORT).show();
                        Context applicationContext = depositMoney.getApplicationContext();
                        Intent intent = new Intent(applicationContext, MainActivity.class);
                        depositMoney.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        depositMoney.finish();
                        return;
                    }
                    // A failure body carrying msg gets a dialog whose title comes from title;
                    // getString throws if title is absent, which lands in the catch. Bodies
                    // without msg go to the shared error display instead.
                    if (jsonObject.has("msg")) {
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(depositMoney);
                        builder.setTitle(jsonObject.getString("title"));
                        builder.setMessage(jsonObject.getString("msg"));
                        DismissListener dismissListener = new DismissListener(depositMoney);
                        builder.setNegativeButton("Close", dismissListener);
                        builder.create().show();
                    } else {
                        AppConstants.showError(depositMoney, jsonObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    depositMoney.loadingDialog.dismiss();
                }
                break;

        }
    }
    @Override
    public final void onErrorResponse(VolleyError exception) {
        // Handle the error
        switch (kind){
            case 12:
                DelhiJodiMarkets delhiJodiMarkets = (DelhiJodiMarkets) target;
                exception.printStackTrace();
                delhiJodiMarkets.loadingDialog.dismiss();
                Toast.makeText(delhiJodiMarkets, "Check your internet connection", Toast.LENGTH_SHORT).show();
                break;
            // The default label sits among the cases, but Java tries every case label first
            // regardless of position. Only kinds other than 12, 26, 16 and 23 reach it, and they
            // treat the target as signup.
            default:
                signup signup = (signup) target;
                exception.printStackTrace();
                signup.progressDialog.dismiss();
                Toast.makeText((Context) signup, (CharSequence) "Check your internet connection", Toast.LENGTH_SHORT).show();
                break;
            case 26:
                login2 login2 = (login2) target;
                exception.printStackTrace();
                login2.progressDialog.dismiss();
                Toast.makeText((Context) login2, (CharSequence) "Check your internet connection", Toast.LENGTH_SHORT).show();
                break;
            case 16:
                ReoverAccount reoverAccount = (ReoverAccount) target;
                exception.printStackTrace();
                reoverAccount.progressDialog.dismiss();
                // Unlike the other branches, the toast here uses the screen's activityContext
                // field rather than the target itself.
                Toast.makeText(reoverAccount.activityContext, "Check your internet connection", Toast.LENGTH_SHORT).show();
                break;
            case 23:
                earn earn = (earn) target;
                exception.printStackTrace();
                earn.progressDialog.dismiss();
                Toast.makeText(earn, "Check your internet connection", Toast.LENGTH_SHORT).show();
                break;

        }

    }

    @Override
    public final void onActivityResult(ActivityResult now) {
        // Each branch calls reloadData on its target only when the launched activity returned
        // RESULT_OK; cancelled or other result codes leave the screen unchanged. Kinds other than
        // 9, 10, 11, 13, 18, 19, 20, 21, 24 and 27 treat the target as single_bet.
        switch (kind) {
            case 9:
                AllinOne allinOne = (AllinOne) target;
                ActivityResult result = (ActivityResult) now;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    allinOne.reloadData();
                    break;
                }
                break;
            case 10:
                BettingGroup bettingGroup = (BettingGroup) target;
                ActivityResult result2 = (ActivityResult) now;
                if (result2.getResultCode() == Activity.RESULT_OK) {
                    bettingGroup.reloadData();
                    break;
                }
                break;
            case 11:
                CrossingJodi crossingJodi = (CrossingJodi) target;
                ActivityResult result3 = (ActivityResult) now;
                if (result3.getResultCode() == Activity.RESULT_OK) {
                    crossingJodi.reloadData();
                    break;
                }
                break;
            case 13:
                FamilySangam familySangam = (FamilySangam) target;
                ActivityResult result5 = (ActivityResult) now;
                if (result5.getResultCode() == Activity.RESULT_OK) {
                    familySangam.reloadData();
                    break;
                }
                break;
            case 18:
                WithdrawDetails withdrawDetails = (WithdrawDetails) target;
                ActivityResult result6 = (ActivityResult) now;
                if (result6.getResultCode() == Activity.RESULT_OK) {
                    withdrawDetails.reloadData();
                    break;
                }
                break;
            case 19:
                bazar bazar = (bazar) target;
                ActivityResult result7 = (ActivityResult) now;
                if (result7.getResultCode() == Activity.RESULT_OK) {
                    bazar.reloadData();
                    break;
                }
                break;
            case 20:
                chart_menu chartMenu = (chart_menu) target;
                ActivityResult result8 = (ActivityResult) now;
                if (result8.getResultCode() == Activity.RESULT_OK) {
                    chartMenu.reloadData();
                    break;
                }
                break;
            case 21:
                crossing crossing = (crossing) target;
                ActivityResult result9 = (ActivityResult) now;
                if (result9.getResultCode() == Activity.RESULT_OK) {
                    crossing.reloadData();
                    break;
                }
                break;
            case 24:
                game_Rates gameRates = (game_Rates) target;
                ActivityResult result10 = (ActivityResult) now;
                if (result10.getResultCode() == Activity.RESULT_OK) {
                    gameRates.reloadData();
                    break;
                }
                break;
            case 27:
                rate rate = (rate) target;
                ActivityResult result12 = (ActivityResult) now;
                if (result12.getResultCode() == Activity.RESULT_OK) {
                    rate.reloadData();
                    break;
                }
                break;
            default:
                single_bet singleBet = (single_bet) target;
                ActivityResult result13 = (ActivityResult) now;
                if (result13.getResultCode() == Activity.RESULT_OK) {
                    singleBet.reloadData();
                    break;
                }
                break;
        }
    }
    @Override
    public final void onComplete(Task<Void> task) {
        // The task is never inspected, so the action runs whether the task succeeded, failed or
        // was cancelled.
        switch (kind) {
            default: // MainActivity
                MainActivity activity = (MainActivity) target;
                // The default branch records completion under the key result in MainActivity's
                // preferences.
                UiHelper.storeFlag(activity.preferences, "result", "1");
                return;

            case 8: // ScheduledFuture
                ((ScheduledFuture) target).cancel(false);
                return;
        }
    }

    /**
     * Neither argument is checked here. A wrong kind for the target's class fails with
     * ClassCastException only when a callback fires.
     */
    public CallbackDispatcher(int kind, Object target) {

        this.kind = kind;

        this.target = target;

    }

}

/*
 * Routes Volley string replies to the screen that sent the request, choosing the handling by the
 * kind value fixed at construction. onResponse parses the reply as JSON. By kind, it updates a bet
 * confirmation view, refills a chat list, refreshes the main screen's wallet, markets, slider and
 * popup message, or acknowledges a submitted idea; any other kind starts a deposit payment. target
 * and target1 carry the screen and a second object that each branch casts to its own types, so the
 * pair passed in must suit the kind. onErrorResponse ignores kind and always treats target as a
 * chat-start screen.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.ChatSummary;
import app.ui.AppConstants;
import app.ui.ProgressDialogHelper;
import app.ui.ActionDialogListener;
import app.ui.ImageSliderAdapter;
import app.ui.SliderImage;
import app.ui.ClickDispatcher;

import app.chat.listeners.SettingsDialogListener;

import com.apna555.R;
import com.evveza.androidmatkaa.BetConfirmView;
import com.evveza.androidmatkaa.ChatList;
import com.evveza.androidmatkaa.ChatStart;
import com.evveza.androidmatkaa.MainActivity;
import com.evveza.androidmatkaa.SubmitIdea;
import com.evveza.androidmatkaa.deposit_money;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves as both the success and the error listener of a request; its behaviour rests
 * on three final fields, so it cannot be re-aimed after creation.
 */
public final class ResponseHandler implements
    Response.Listener<String>, Response.ErrorListener {

    /**
     * Selects the onResponse branch: 6, 7, 9 and 10 have their own handling and every other value
     * falls to the deposit branch.
     */
    public final int kind;

    /**
     * Second object a branch needs: a Context for kind 6, a ProgressDialogHelper for kinds 7 and 9
     * and for onErrorResponse, and a String for kind 10 and the default branch.
     */
    public final Object target1;
    /**
     * Screen the reply updates; each branch casts it to its own screen type, so a kind that does
     * not match the object fails with ClassCastException only when the reply arrives.
     */
    public final Object target;

    /**
     * The constructor takes target first, then the kind, and target1
     * last, unlike the field order.
     */
    public ResponseHandler(Object target, int kind, Object target1) {
        this.kind = kind;
        this.target = target;
        this.target1 = target1;
    }

    @Override
    public void onResponse(String response) {
        // No branch falls through: each one ends in a return or a throw, so exactly one branch
        // runs per reply.
        switch (this.kind) {
            case 6:
                BetConfirmView b = (BetConfirmView) this.target;
                Context context = (Context) this.target1;
                String response2 = (String) response;
                String TAG = "edsa";
                Log.e(TAG, "efsdc" + response2);
                try {
                    JSONObject betJson = new JSONObject(response2);
                    // getBoolean throws when "success" is missing, so such a reply takes the catch
                    // below and is handled as a failure.
                    if (betJson.getBoolean("success")) {
                        b.animationView.playAnimation();
                        b.successView.setVisibility(View.VISIBLE);
                        b.confirmView.setVisibility(View.GONE);
                        b.loadingView.setVisibility(View.GONE);
                        // The done button gets its listener only on success, carrying the view and
                        // the context into ClickDispatcher kind 1.
                        b.doneButton.setOnClickListener(new ClickDispatcher(b, 1, context));
                    } else {
                        // A false success first runs the view's own failure handling, then hands
                        // the server's JSON to showError.
                        b.onFailure();
                        AppConstants.showError(context, betJson);
                    }
                } catch (JSONException e) {
                    b.onFailure();
                    try {
                        // The catch re-parses the same text; a reply that is no JSON at all gets
                        // the general message.
                        AppConstants.showError(context, new JSONObject(response2));
                    } catch (JSONException ex) {
                        AppConstants.showError(context, new JSONObject());
                    }
                }
                return;
            case 7:
                ChatList chatList = (ChatList) this.target;
                ProgressDialogHelper progressDialogHelper = (ProgressDialogHelper) this.target1;
                String chatResponse = (String) response;
                String TAG2 = "response";
                Log.e(TAG2, chatResponse);
                // The dialog is dismissed before parsing, so it closes whatever the reply holds;
                // the dismiss in the catch repeats this.
                progressDialogHelper.dismiss();
                try {
                    JSONArray chatArray = new JSONArray(chatResponse);
                    // The list is cleared only after the array itself parses, so malformed text
                    // leaves the previous chats in place; a bad element part way through leaves a
                    // partial list, which the catch shows and ends the refresh on.
                    chatList.chats.clear();
                    for (int i = 0; chatArray.length() > i; i++) {
                        JSONObject chat = chatArray.getJSONObject(i);
                        JSONObject user = chat.getJSONObject("user");
                        String mobile = user.getString("mobile");
                        String name = user.getString("name");
                        JSONObject lastMessage = chat.getJSONObject("last_message");
                        // is_seen 0 becomes true in the summary's fifth argument and any other
                        // number becomes false, e.g. 0 gives true and 1 gives false.
                        ChatSummary item = new ChatSummary(mobile, name, chat.getString("id"), lastMessage.getString("message"), lastMessage.getInt("is_seen") == 0, lastMessage.getString("last_msg_time"));
                        ArrayList<ChatSummary> chatItems = chatList.chats;
                        chatItems.add(item);
                    }
                    // The adapter is notified once, after the whole array has been read.
                    chatList.adapter.notifyDataSetChanged();
                    SwipeRefreshLayout swipeRefreshLayout = chatList.swipeRefresh;
                    // Refreshing is switched off only when a pull-to-refresh is in progress.
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialogHelper.dismiss();
                    chatList.adapter.notifyDataSetChanged();
                    chatList.swipeRefresh.setRefreshing(false);
                }
                return;
            case 9:
                MainActivity mainActivity = (MainActivity) this.target;
                ProgressDialogHelper progressDialogHelper2 = (ProgressDialogHelper) this.target1;
                String mainResponse = (String) response;
                // As in kind 7, the dialog closes before the reply is parsed.
                progressDialogHelper2.dismiss();
                String TAG3 = "response";
                Log.e(TAG3, mainResponse);
                String keyName = "data_key";
                String dataName = "data";
                try {
                    JSONObject mainJson = new JSONObject(mainResponse);
                    // A reply with auth false stops here once the error is shown; a reply with no
                    // auth key is handled as authorised.
                    if (mainJson.has("auth") && !mainJson.getBoolean("auth")) {
                        AppConstants.showError(mainActivity, mainJson);
                        return;
                    }
                    // pending_message is required: without it getInt throws, the catch runs, and
                    // wallet and markets stay as they were.
                    mainActivity.pendingBadge.setPendingCount(mainJson.getInt("pending_message"));
                    if (mainJson.has(dataName)) {
                        JSONArray dataArray = mainJson.getJSONArray(dataName);
                        // Each data entry's data_key/data pair is stored as a string in the
                        // "cuevasoft" preferences, with one apply per entry.
                        SharedPreferences.Editor prefsEditor = mainActivity.getSharedPreferences("cuevasoft", 0).edit();
                        for (int i = 0; dataArray.length() > i; i++) {
                            JSONObject entry = dataArray.getJSONObject(i);
                            prefsEditor.putString(entry.getString(keyName), entry.getString(dataName)).apply();
                        }
                        // recreate is requested after the loop, yet the method still goes on to
                        // fill the current activity's lists and views.
                        mainActivity.recreate();
                    }
                    // is_admin, wallet and bet_active must all be present; because each put is
                    // applied at once, a missing later key throws into the catch after the earlier
                    // values are already saved.
                    SharedPreferences.Editor editor = mainActivity.preferences.edit();
                    editor.putInt("is_admin", mainJson.getInt("is_admin")).apply();
                    editor.putString("wallet", mainJson.getString("wallet")).apply();
                    editor.putString("bet_active", mainJson.getString("bet_active")).apply();
                    mainActivity.walletText.setText(AppConstants.getWalletText(mainActivity));
                    // The eight lists are cleared together and then appended in step, one entry
                    // per market, so index i refers to the same market in each; a field that
                    // throws part way through a market leaves the lists at different lengths.
                    mainActivity.markets.clear();
                    mainActivity.results.clear();
                    mainActivity.isOpen.clear();
                    mainActivity.openTimes.clear();
                    mainActivity.closeTimes.clear();
                    mainActivity.isClose.clear();
                    mainActivity.closeResults.clear();
                    mainActivity.openResults.clear();
                    JSONArray resultArray = mainJson.getJSONArray("result");
                    for (int i = 0; i < resultArray.length(); i++) {
                        JSONObject market = resultArray.getJSONObject(i);
                        mainActivity.openTimes.add(market.getString("open_time"));
                        mainActivity.closeTimes.add(market.getString("close_time"));
                        mainActivity.markets.add(market.getString("market"));
                        mainActivity.results.add(market.getString("result"));
                        mainActivity.isOpen.add(market.getString("is_open"));
                        mainActivity.isClose.add(market.getString("is_close"));
                        mainActivity.openResults.add(market.getString("open_result"));
                        mainActivity.closeResults.add(market.getString("close_result"));
                    }
                    mainActivity.marketAdapter.notifyDataSetChanged();
                    if (mainJson.has("images")) {
                        // A new slider adapter is built on each reply, so images from earlier
                        // replies do not pile up.
                        ImageSliderAdapter imageSliderAdapter = new ImageSliderAdapter(mainActivity);
                        mainActivity.sliderAdapter = imageSliderAdapter;
                        JSONArray imageArray = mainJson.getJSONArray("images");
                        for (int i = 0; i < imageArray.length(); i++) {
                            JSONObject image = imageArray.getJSONObject(i);
                            SliderImage keyValueHolder = new SliderImage();
                            keyValueHolder.first = image.getString("image");
                            keyValueHolder.third = image.getString(dataName);
                            keyValueHolder.second = image.getString(dataName);
                            ImageSliderAdapter adapter = mainActivity.sliderAdapter;
                            adapter.images.add(keyValueHolder);
                            mainActivity.sliderAdapter.notifyDataSetChanged();
                        }
                        mainActivity.slider.setSliderAdapter(mainActivity.sliderAdapter);
                        mainActivity.slider.setVisibility(View.VISIBLE);
                    } else {
                        // Without an images key the slider is hidden and the previous adapter
                        // stays attached.
                        mainActivity.slider.setVisibility(View.GONE);
                    }
                    if (mainJson.has("msgs")) {
                        JSONObject msg = mainJson.getJSONObject("msgs");
                        // A message is shown once per id; its "msg"+id key is read from
                        // "cuevasoft" but written through mainActivity.preferences, so it shows only
                        // once only if both refer to the same file.
                        if (mainActivity.getSharedPreferences("cuevasoft", 0).getString("msg" + msg.getString("id"), "").isEmpty()) {
                            editor.putString("msg" + msg.getString("id"), "done").apply();
                            AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                            View popup = LayoutInflater.from(mainActivity).inflate(R.layout.popup_msg, null);
                            ImageView imageView = (ImageView) popup.findViewById(R.id.img);
                            TextView textView = (TextView) popup.findViewById(R.id.msg);
                            TextView closeView = (TextView) popup.findViewById(R.id.close);
                            Log.e("imgs", msg.getString("image_msg"));
                            // The popup shows the image, the text or both, and hides whichever
                            // field arrives as an empty string.
                            if (msg.getString("image_msg").isEmpty()) {
                                imageView.setVisibility(View.GONE);
                            } else {
                                com.bumptech.glide.Glide.with(mainActivity).load(msg.getString("image_msg")).into(imageView);
                                imageView.setVisibility(View.VISIBLE);
                            }
                            if (msg.getString("text_msg").isEmpty()) {
                                textView.setVisibility(View.GONE);
                            } else {
                                textView.setText(msg.getString("text_msg"));
                                textView.setVisibility(View.VISIBLE);
                            }
                            builder.setView(popup);
                            // Back presses and taps outside do not dismiss it; the close view's
                            // listener receives the dialog instead.
                            builder.setCancelable(false);
                            AlertDialog dialog = builder.create();
                            closeView.setOnClickListener(new ActionDialogListener(dialog, 1));
                            // Clearing the window background leaves only the inflated layout
                            // drawn.
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            dialog.show();
                        }
                    }
                    // Only the exact string "1" shows the dot; anything else hides it with
                    // INVISIBLE, keeping its layout space.
                    if (mainJson.getString("new_notification").equals("1")) {
                        mainActivity.notificationDot.setVisibility(View.VISIBLE);
                    } else {
                        mainActivity.notificationDot.setVisibility(View.INVISIBLE);
                    }
                    // Same refresh reset as the chat list.
                    SwipeRefreshLayout refreshLayout = mainActivity.swipeRefresh;
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    // On the first successful load the list is GONE; it is swapped in for the
                    // loading view.
                    if (mainActivity.swipeRefresh.getVisibility() == View.GONE) {
                        mainActivity.loadingView.setVisibility(View.GONE);
                        mainActivity.swipeRefresh.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                } catch (JSONException e) {
                    // Any JSON failure in the success path lands here; the reply is parsed again
                    // so a JSON error body still reaches showError.
                    progressDialogHelper2.dismiss();
                    e.printStackTrace();
                    try {
                        AppConstants.showError(mainActivity, new JSONObject(mainResponse));
                        return;
                    } catch (JSONException ex) {
                        AppConstants.showError(mainActivity, new JSONObject());
                        return;
                    }
                }
            case 10:
                SubmitIdea submitIdea = (SubmitIdea) this.target;
                // target1 here is the error kept for a reply that is no JSON ("{}": the general
                // message), which the failure path parses rather than the response.
                String request = (String) this.target1;
                String ideaResponse = (String) response;
                // The dialog closes before the reply is checked.
                submitIdea.progressDialog.dismiss();
                try {
                    // The reply is only checked for being a JSON object and its content is not
                    // read, so any object counts as success and clears the input.
                    new JSONObject(ideaResponse);
                    submitIdea.ideaInput.setText("");
                    Toast.makeText(submitIdea, "Idea received by our team", 0).show();
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    submitIdea.progressDialog.dismiss();
                    try {
                        // target1 is parsed here rather than the reply; if it is not JSON either,
                        // the parse error leaves as a RuntimeException.
                        AppConstants.showError(submitIdea, new JSONObject(request));
                        return;
                    } catch (JSONException ex) {
                        throw new RuntimeException(ex);
                    }
                }
            default:
                deposit_money deposit = (deposit_money) this.target;
                // target1 is passed unchanged to the payment start alongside the amount.
                String payload = (String) this.target1;
                String depositResponse = (String) response;
                deposit.loadingDialog.dismiss();
                try {
                    JSONObject depositJson = new JSONObject(depositResponse);
                    if (depositJson.getBoolean("success")) {
                        // The reply's hash is stored on the screen before the payment begins.
                        deposit.hash = depositJson.getString("hash");
                        // ".00" is appended to the typed amount, so an input of 500 is sent as
                        // 500.00.
                        deposit.paymentHelper.startPayment(deposit, deposit.amountInput.getText().toString() + ".00", payload);
                        return;
                    }
                    // With success false, the server's msg is shown in a cancelable dialog with an
                    // Okay button.
                    AlertDialog.Builder alert = new AlertDialog.Builder(deposit);
                    alert.setMessage(depositJson.getString("msg"));
                    alert.setCancelable(true);
                    alert.setNegativeButton("Okay", new SettingsDialogListener(deposit, 1));
                    alert.create().show();
                    return;
                } catch (JSONException e) {
                    // An unparseable reply only logs and closes the dialog; no message is shown.
                    e.printStackTrace();
                    deposit.loadingDialog.dismiss();
                    return;
                }
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Runs for every request error whatever the kind, always casting target to ChatStart and
        // target1 to ProgressDialogHelper.
        ChatStart chatStart = (ChatStart) this.target;
        ProgressDialogHelper progressDialogHelper = (ProgressDialogHelper) this.target1;
        volleyError.printStackTrace();
        progressDialogHelper.dismiss();
        Toast.makeText(chatStart, "Check your internet connection", 0).show();
    }
}

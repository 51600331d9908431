/*
 * One object serves deposit_money in three roles: Volley reply listener, Volley error listener and
 * activity-result callback. Both reply kinds first dismiss the loading dialog. Kind 0 opens the
 * reply's payment_url through an app chooser, WebViewScreen or a Custom Tab, or shows the error.
 * Any other kind stores the reply's "data" rows in a new DataParser on the screen.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

import com.apna555.R;
import com.evveza.androidmatkaa.WebViewScreen;
import com.evveza.androidmatkaa.deposit_money;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DepositResponseListener implements Response.Listener, Response.ErrorListener, ActivityResultCallback {
    /**
     * Picks the reply branch: 0 is the payment start, and any other value reads the data list.
     */
    public final int kind;
    public final deposit_money activity;

    public DepositResponseListener(deposit_money activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object obj) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                deposit_money depositActivity = this.activity;
                Log.e("edsa", "efsdc" + str);
                depositActivity.loadingDialog.dismiss();
                try {
                    JSONObject response = new JSONObject(str);
                    if (response.has("payment_url")) {
                        String string = response.getString("payment_url");
                        Uri uri = Uri.parse(string);
                        if (response.has("intent")) {
                            // getString throws when "intent" is present but "paymentId" is absent;
                            // that lands in the catch, and no chooser opens.
                            depositActivity.paymentId = response.getString("paymentId");
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setData(uri);
                            // This legacy call hands its result to deposit_money's
                            // onActivityResult under paymentRequestCode.
                            depositActivity.startActivityForResult(Intent.createChooser(intent, "Pay with"), depositActivity.paymentRequestCode);
                        } else if (depositActivity.getSharedPreferences("cuevasoft", 0).getString("gateway_window", "0").equals("within_app")) {
                            depositActivity.startActivity(new Intent(depositActivity, WebViewScreen.class).putExtra("url", string));
                            // Finishing removes deposit_money, so backing out of WebViewScreen
                            // does not return to it.
                            depositActivity.finish();
                        } else {
                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            int accentColor = ContextCompat.getColor(depositActivity, R.color.accent);
                            builder.setToolbarColor(accentColor);
                            // This sets the package on a tab from one build() call and then
                            // launches a second tab from another build(). Whether the package
                            // carries over depends on CustomTabsIntent.
                            builder.build().intent.setPackage("com.android.chrome");
                            CustomTabsIntent customTab = builder.build();
                            customTab.intent.setData(uri);
                            depositActivity.startActivity(customTab.intent, null);
                        }
                    } else if (response.has("message")) {
                        // A reply without a URL but with "message" is rewrapped under the "error"
                        // key for showError; a reply with neither key is passed on as it is.
                        JSONObject errorJson = new JSONObject();
                        errorJson.put("error", response.getString("message"));
                        AppConstants.showError(depositActivity, errorJson);
                    } else {
                        AppConstants.showError(depositActivity, response);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    depositActivity.loadingDialog.dismiss();
                }
                return;
            default:
                String str2 = (String) obj;
                deposit_money listActivity = this.activity;
                Log.e("edsa", "efsdc" + str2);
                listActivity.loadingDialog.dismiss();
                try {
                    // If this throws, dataParser keeps its previous value; if parse throws
                    // partway, the new parser holds only the rows read before the bad one.
                    JSONArray data = new JSONObject(str2).getJSONArray("data");
                    listActivity.dataParser = new DataParser();
                    listActivity.dataParser.parse(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    listActivity.loadingDialog.dismiss();
                }
                return;
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        deposit_money depositActivity = this.activity;
        // Any other result, including a cancel, is ignored.
        if (result.getResultCode() == Activity.RESULT_OK) {
            depositActivity.onPaymentSuccess();
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        deposit_money depositActivity = this.activity;
        error.printStackTrace();
        depositActivity.loadingDialog.dismiss();
        // Duration 0 is LENGTH_SHORT; every Volley error, server errors included, shows this same
        // connection message.
        Toast.makeText(depositActivity, "Check your internet connection", 0).show();
    }
}

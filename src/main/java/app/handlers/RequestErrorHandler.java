package app.handlers;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evveza.androidmatkaa.Notifications;
import com.evveza.androidmatkaa.SubmitIdea;
import com.evveza.androidmatkaa.Wallet;
import com.evveza.androidmatkaa.earn;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.AppConstants;

/**
 * Volley callbacks of several screens; kind picks the screen. As an error listener every kind
 * closes the screen's dialog and says "Check your internet connection": 10 Notifications,
 * 16 Wallet, 18 SubmitIdea, any other kind (23) earn. As a response listener it takes the earn
 * screen's referral reply ({@code ReferralRequest}): an applied code ({@code success} true) shows
 * the server's {@code message} and clears the field; otherwise the server's error is shown.
 */
public final class RequestErrorHandler implements Response.Listener<String>, Response.ErrorListener {
    public final int kind;
    public final Object target;

    public RequestErrorHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        Context context;
        // An unlisted kind casts target to earn, so a mismatched target throws ClassCastException
        // before any toast.
        switch (kind) {
            case 10:
                Notifications notifications = (Notifications) target;
                notifications.progressDialog.dismiss();
                context = notifications;
                break;
            case 16:
                Wallet wallet = (Wallet) target;
                wallet.loadingDialog.dismiss();
                context = wallet;
                break;
            case 18:
                SubmitIdea submitIdea = (SubmitIdea) target;
                submitIdea.progressDialog.dismiss();
                context = submitIdea;
                break;
            default:
                earn earnScreen = (earn) target;
                earnScreen.progressDialog.dismiss();
                context = earnScreen;
                break;
        }
        // Every Volley error, server error codes included, gets this same connection message.
        Toast.makeText(context, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(String response) {
        earn earnScreen = (earn) target;
        // Dismissed before parsing, so a body that is not JSON still closes the dialog.
        earnScreen.progressDialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            // A reply without "success" throws and is only logged, and the field keeps its text.
            if (json.getBoolean("success")) {
                Toast.makeText(earnScreen, json.optString("message", "Referral code applied"), Toast.LENGTH_SHORT).show();
                // Cleared only when the code was accepted, so a rejected code stays in the field
                // for editing.
                earnScreen.referralInput.setText("");
            } else {
                AppConstants.showError(earnScreen, json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

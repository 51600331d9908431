/*
 * Handles the reply that opens the withdraw screen. It closes the loading dialog, shows the
 * server's withdrawPopupInfo as HTML in a cancelable popup, and copies any non-empty bank details
 * into the screen's fields. If the body is not JSON or lacks an expected key, it falls back to
 * AppConstants.showError.
 */
package app.ui;

import android.app.AlertDialog;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.apna555.R;
import com.evveza.androidmatkaa.withdraw;

import org.json.JSONException;
import org.json.JSONObject;

public final class WithdrawPopupListener implements Response.Listener<String> {
    public final withdraw withdrawScreen;

    @Override
    public final void onResponse(String response) {
        withdraw screen = withdrawScreen;
        // The loading dialog is dismissed first so the spinner goes away whatever the outcome.
        screen.loadingDialog.dismiss();
        StringBuilder sb = new StringBuilder("efsdc");
        sb.append(response);
        Log.e("edsa", sb.toString());
        try {
            JSONObject jSONObject = new JSONObject(response);
            AlertDialog.Builder builder = new AlertDialog.Builder(screen);
            View inflate = LayoutInflater.from(screen).inflate(R.layout.withdraw_pop_up, null);
            TextView conditions = inflate.findViewById(R.id.condition);
            TextView accept = inflate.findViewById(R.id.accept);
            conditions.setText(jSONObject.getString("withdrawPopupInfo"));
            // FROM_HTML_MODE_COMPACT renders the server text's markup, such as bold tags or line
            // breaks, instead of showing the raw tags.
            conditions.setText(Html.fromHtml(jSONObject.getString("withdrawPopupInfo"), Html.FROM_HTML_MODE_COMPACT));
            builder.setView(inflate);
            builder.setCancelable(true);
            AlertDialog alertDialog = builder.create();
            // The transparent window background lets the popup layout's own shape show instead of
            // the default dialog frame; the window exists here because create() has already run.
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            alertDialog.show();
            accept.setOnClickListener(new DialogDismissListener2(alertDialog, 13));
            // Bank fields are copied only when the server flags them as available, and each one
            // only if it is non-empty, so an empty string keeps the value the screen already
            // holds. A missing key inside bank_details throws JSONException, which reaches the
            // catch after the popup is already showing.
            if (jSONObject.getBoolean("bank_details_available")) {
                JSONObject bankDetails = jSONObject.getJSONObject("bank_details");
                if (!bankDetails.getString("acno").equals("")) {
                    screen.accountNumber = bankDetails.getString("acno");
                }
                if (!bankDetails.getString("name").equals("")) {
                    screen.accountHolderName = bankDetails.getString("name");
                }
                if (!bankDetails.getString("ifsc").equals("")) {
                    screen.ifsc = bankDetails.getString("ifsc");
                }
                if (!bankDetails.getString("bank").equals("")) {
                    screen.bankName = bankDetails.getString("bank");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // If the body is not the expected shape, it is handed to the generic response handler.
            // A body that is not JSON at all gets the general message.
            try {
                AppConstants.showError(screen, new JSONObject(response));
            } catch (JSONException e2) {
                AppConstants.showError(screen, new JSONObject());
            }
            screen.loadingDialog.dismiss();
        }
    }

    public WithdrawPopupListener(withdraw withdrawScreen) {
        this.withdrawScreen = withdrawScreen;
    }
}

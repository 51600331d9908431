/*
 * Fills WithdrawDetails' bank and branch views from a lookup reply. A JSON object that has BANK
 * counts as found. Any other object is shown as the server's error through AppConstants.showError.
 */
package app.ui;

import com.android.volley.Response;
import com.evveza.androidmatkaa.WithdrawDetails;

import org.json.JSONException;
import org.json.JSONObject;

public final class WithdrawDetailsIdResponseListener implements Response.Listener<String> {
    public final WithdrawDetails activity;

    public WithdrawDetailsIdResponseListener(WithdrawDetails withdrawDetails) {
        this.activity = withdrawDetails;
    }

    @Override
    public final void onResponse(String response) {
        WithdrawDetails withdrawDetails = this.activity;
        // Dismissed before parsing, so the dialog closes even when the reply is not JSON.
        withdrawDetails.progressDialog.dismiss();
        try {
            JSONObject jSONObject = new JSONObject(response);
            if (jSONObject.has("BANK")) {
                withdrawDetails.bankView.setText(jSONObject.getString("BANK"));
                // BRANCH is required once BANK is present. Without it a JSONException is thrown
                // after the bank text is already set, leaving the branch view unchanged.
                withdrawDetails.branchView.setText(jSONObject.getString("BRANCH"));
                return;
            }
            AppConstants.showError(withdrawDetails, jSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
            withdrawDetails.progressDialog.dismiss();
        }
    }
}

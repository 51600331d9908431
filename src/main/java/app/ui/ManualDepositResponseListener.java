package app.ui;

import android.app.Activity;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;
import com.evveza.androidmatkaa.manual_deposit;
import com.evveza.androidmatkaa.manual_request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Replies of the manual deposit screens. For manual_deposit ({@link ManualDepositRequest}):
 * {@code data}, the ways to pay ({@code qr_image, upi_id, bank_details}, each may be ""), becomes
 * its {@link PaymentAdapter} list. For manual_request ({@link ManualDepositSubmitRequest}): an accepted
 * deposit request ({@code success} true) shows the server's {@code message} and closes the form.
 * Any other reply shows the server's error.
 */
public final class ManualDepositResponseListener implements Response.Listener<String> {
    /**
     * Held as Activity so that one listener type serves both screens. onResponse picks the path by
     * the runtime type, not by the reply.
     */
    public final Activity activity;

    public ManualDepositResponseListener(manual_deposit activity) {
        this.activity = activity;
    }

    public ManualDepositResponseListener(manual_request activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // The deposit screen is checked first. On that path success is never read, only
            // whether data is present.
            if (activity instanceof manual_deposit) {
                showPaymentDetails((manual_deposit) activity, json);
            } else if (json.optBoolean("success")) {
                // Falls back to a fixed text when the reply has no message.
                Toast.makeText(activity, json.optString("message", "Deposit request sent"), Toast.LENGTH_SHORT).show();
                activity.finish();
            } else {
                AppConstants.showError(activity, json);
            }
        } catch (JSONException e) {
            // A reply that is not JSON fails before showPaymentDetails runs, so the deposit
            // screen's loading dialog stays open.
            e.printStackTrace();
        }
    }

    /**
     * Builds three lists in step, where index i of each is method i of data. An empty data array
     * gives an empty list.
     */
    private static void showPaymentDetails(manual_deposit screen, JSONObject json) throws JSONException {
        screen.loadingDialog.dismiss();
        if (!json.has("data")) {
            AppConstants.showError(screen, json);
            return;
        }
        ArrayList<String> qrUrls = new ArrayList<>();
        ArrayList<String> upiIds = new ArrayList<>();
        ArrayList<String> bankDetails = new ArrayList<>();
        // Throws if data is not an array or a method lacks any of the three fields. The partial
        // lists are then dropped and the recycler view is left as it was.
        JSONArray data = json.getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            JSONObject method = data.getJSONObject(i);
            qrUrls.add(method.getString("qr_image"));
            upiIds.add(method.getString("upi_id"));
            bankDetails.add(method.getString("bank_details"));
        }
        screen.recyclerView.setLayoutManager(new LinearLayoutManager(screen));
        screen.recyclerView.setAdapter(new PaymentAdapter(screen, qrUrls, upiIds, bankDetails));
    }
}

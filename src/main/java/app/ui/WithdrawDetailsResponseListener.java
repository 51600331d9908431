/*
 * Handles the withdraw-details reply: it closes the progress dialog, stores the returned wallet
 * and refreshes its text, then shows a success or error dialog. Only on success does it pass the
 * JSON to onDetailsUpdated; a parse failure goes to AppConstants.showError.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.apna555.R;
import com.evveza.androidmatkaa.WithdrawDetails;

import org.json.JSONException;
import org.json.JSONObject;

public final class WithdrawDetailsResponseListener implements Response.Listener<String> {
    public final WithdrawDetails details;
    
    public WithdrawDetailsResponseListener(WithdrawDetails details) {
        this.details = details;
    }
    
    @Override
    public void onResponse(String response) {
        Log.e("aas", response);
        details.progressDialog.dismiss();
        
        try {
            JSONObject jsonObject = new JSONObject(response);
            // wallet is read before success is checked, so every reply, failed ones too, must
            // carry it; without it nothing is stored and no dialog opens.
            details.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).edit()
                .putString("wallet", jsonObject.getString("wallet")).apply();
            details.walletText.setText(AppConstants.getWalletText(details));
            
            // The two branches read different keys: "message" on success, "msg" on failure.
            if (jsonObject.getBoolean("success")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(details);
                View dialogView = LayoutInflater.from(details).inflate(R.layout.msg_dialog_success, null);

                TextView closeButton = dialogView.findViewById(R.id.close);
                TextView messageText = dialogView.findViewById(R.id.msg);
                messageText.setText(jsonObject.getString("message"));

                builder.setView(dialogView);
                // Not cancelable, so back or an outside touch does not close it; the close view's
                // listener is given the dialog.
                builder.setCancelable(false);

                AlertDialog dialog = builder.create();
                closeButton.setOnClickListener(new DialogDismissListener(dialog, 3));
                // A transparent window lets the inflated layout's own background show alone.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                // Called after the dialog is shown, and only on this branch.
                details.onDetailsUpdated(jsonObject);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(details);
                View dialogView = LayoutInflater.from(details).inflate(R.layout.msg_dialog_error, null);

                TextView closeButton = dialogView.findViewById(R.id.close);
                TextView messageText = dialogView.findViewById(R.id.msg);
                messageText.setText(jsonObject.getString("msg"));

                builder.setView(dialogView);
                builder.setCancelable(false);

                AlertDialog dialog = builder.create();
                closeButton.setOnClickListener(new DialogActionListener(dialog, 3));
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
            }
            
        } catch (JSONException e) {
            e.printStackTrace();
            try {
                // Non-JSON bodies make this second parse throw, and get the general message.
                AppConstants.showError(details, new JSONObject(response));
            } catch (JSONException e2) {
                AppConstants.showError(details, new JSONObject());
            }
            // Second dismissal of the same dialog, already dismissed before parsing.
            details.progressDialog.dismiss();
        }
    }
}

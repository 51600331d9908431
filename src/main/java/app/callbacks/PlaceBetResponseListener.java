package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.evveza.androidmatkaa.thankyou;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.AppConstants;
import app.ui.ProgressDialogHelper;

/**
 * Reply to the jodi bets placed from jodi_betting's confirm dialog ("place-bet", kind 8): closes
 * the progress dialog; placed bets ({@code success} true) open thankyou and end the bet screen,
 * any other reply shows the server's error.
 */
public final class PlaceBetResponseListener implements Response.Listener<String> {
    public final ProgressDialogHelper progress;
    public final int kind;
    public final Context context;

    public PlaceBetResponseListener(ProgressDialogHelper progress, int kind, Context context) {
        this.progress = progress;
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void onResponse(String response) {
        // Closed before parsing, so it never stays up on a body that is not JSON.
        progress.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            // A reply without "success" throws here and lands in the catch, which shows the user
            // nothing.
            if (json.getBoolean("success")) {
                Toast.makeText(context, json.optString("message", "Bet placed successfully"), Toast.LENGTH_SHORT).show();
                // The context is the bet screen (see PlaceBetClickListener); thankyou gets the
                // market and the session flags the games screen gave it.
                Intent intent = ((Activity) context).getIntent();
                // The casts throw ClassCastException if the context is not an Activity. Extras
                // missing from the bet screen's intent are passed on as null.
                context.startActivity(new Intent(context, thankyou.class).putExtra("market", intent.getStringExtra("market"))
                        .putExtra("is_open", intent.getStringExtra("is_open")).putExtra("is_close", intent.getStringExtra("is_close")));
                ((Activity) context).finish();
            } else {
                AppConstants.showError(context, json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Handles the OTP check response for OTPVerification: it closes the progress dialog, parses the
 * body as JSON, and on a true "success" returns RESULT_OK with the entered OTP to the calling
 * screen and finishes. A false "success" passes the parsed object to AppConstants.showError and
 * the screen stays open.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.android.volley.Response;
import com.evveza.androidmatkaa.OTPVerification;

import org.json.JSONException;
import org.json.JSONObject;

public final class OtpVerificationResponseListener implements Response.Listener<String> {
    public final OTPVerification activity;

    public OtpVerificationResponseListener(OTPVerification activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String obj) {
        String str = (String) obj;
        // The raw body is logged before parsing, so it is visible even when the JSON is malformed.
        Log.e("response", str);
        OTPVerification screen = this.activity;
        screen.progressDialog.dismiss();
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject.getBoolean("success")) {
                Intent intent = new Intent();
                intent.putExtra("verification", "success");
                intent.putExtra("otp", screen.getOtp());
                // userInfo is optional and travels as its JSON text, not as an object, so the
                // receiver must parse it again.
                if (jSONObject.has("userInfo")) {
                    intent.putExtra("userInfo", jSONObject.getJSONObject("userInfo").toString());
                }
                // The caller reads "verification", "otp" and, when present,
                // "userInfo".
                screen.setResult(Activity.RESULT_OK, intent);
                screen.finish();
                return;
            }
            AppConstants.showError(screen.context, jSONObject);
        } catch (JSONException e) {
            // Malformed JSON, or a missing "success" key, is logged and gets the general message.
            e.printStackTrace();
            screen.progressDialog.dismiss();
            AppConstants.showError(screen.context, new JSONObject());
        }
    }
}

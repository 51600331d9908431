package app.ui;

import android.util.Log;

import com.android.volley.Response;
import com.evveza.androidmatkaa.login;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to the OTP entered in the login screen's signup sheet ({@link LoginOtpCheckRequest}), handled
 * as the signup screen's is: a correct OTP ({@code success} true) closes the sheet and goes on
 * with the signup; otherwise the server's error is shown.
 */
public final class OtpSignupResponseListener implements Response.Listener<String> {
    public final login loginScreen;

    public OtpSignupResponseListener(login loginScreen) {
        this.loginScreen = loginScreen;
    }

    @Override
    public void onResponse(String response) {
        // Logs the raw reply at error level before parsing.
        Log.e("response", response);
        // Dismissed before parsing, so a reply that is not JSON still closes the dialog.
        loginScreen.progressDialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            // A reply without success throws. That is only logged, and the sheet stays open.
            if (json.getBoolean("success")) {
                // Null-checked, so signup still goes on when no sheet is showing.
                if (loginScreen.otpSheet != null) {
                    loginScreen.otpSheet.dismiss();
                }
                loginScreen.signup();
            } else {
                AppConstants.showError(loginScreen, json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

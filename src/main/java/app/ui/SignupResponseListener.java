/*
 * Handles the reply to the sign-up request for the signup screen, and both paths first dismiss the
 * screen's progress dialog. Any network or server error ends in a fixed connection toast. A JSON
 * reply with success true closes the OTP sheet if there is one and calls completeSignup, and any
 * other JSON reply goes to AppConstants.showError.
 */
package app.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evveza.androidmatkaa.signup;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignupResponseListener implements Response.ErrorListener, Response.Listener<String> {
    public final signup activity;

    public SignupResponseListener(signup signupActivity) {
        this.activity = signupActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        signup signupActivity = this.activity;
        error.printStackTrace();
        signupActivity.progressDialog.dismiss();
        // The error's response body is not read, so a server-side failure shows the same message
        // as a lost connection.
        Toast.makeText(signupActivity, "Check your internet connection", 0).show();
    }

    @Override
    public final void onResponse(String obj) {
        String str = (String) obj;
        signup signupActivity = this.activity;
        Log.e("response", str);
        signupActivity.progressDialog.dismiss();
        try {
            JSONObject json = new JSONObject(str);
            // getBoolean accepts a JSON boolean or the strings "true" and "false"; a missing or
            // different value throws into the catch below, which shows no message.
            if (json.getBoolean("success")) {
                com.google.android.material.bottomsheet.BottomSheetDialogFragment bottomSheet = signupActivity.otpSheet;
                // otpSheet is null when no sheet was opened, and the dismiss call is skipped in
                // that case.
                if (bottomSheet != null) {
                    bottomSheet.dismiss();
                }
                signupActivity.completeSignup();
                return;
            }
            AppConstants.showError(signupActivity, json);
        } catch (JSONException e3) {
            e3.printStackTrace();
            signupActivity.progressDialog.dismiss();
        }
    }
}

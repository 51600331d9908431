/*
 * Handles the signup request's outcome. On a network error it closes the progress dialog and shows
 * a connectivity toast. On a reply it parses JSON; when "success" is true it stores the mobile,
 * login flag, name and api_token in the "cuevasoft" preferences and moves to PIN setup. A false
 * success shows the server's error.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evveza.androidmatkaa.SetMPin;
import com.evveza.androidmatkaa.signup;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignupResponseHandler implements Response.Listener<String>, Response.ErrorListener {
    public final signup signupActivity;

    public SignupResponseHandler(signup signupActivity) {
        this.signupActivity = signupActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        signupActivity.progressDialog.dismiss();
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(signupActivity, "Check your internet connection", 0).show();
    }

    @Override
    public final void onResponse(String obj) {
        String str = (String) obj;
        // Dismissing before parsing closes the dialog whatever the reply contains.
        signupActivity.progressDialog.dismiss();
        try {
            JSONObject json = new JSONObject(str);
            if (json.getBoolean("success")) {
                // Mode 0 is MODE_PRIVATE. putString returns the same editor, so each apply writes
                // the pending changes asynchronously.
                SharedPreferences.Editor editor = signupActivity.getSharedPreferences("cuevasoft", 0).edit();
                editor.putString("mobile", signupActivity.mobileInput.getText().toString()).apply();
                editor.putString("login", "true").apply();
                editor.putString("name", signupActivity.nameInput.getText().toString()).apply();
                // getString throws JSONException if api_token is missing, which jumps to the catch
                // after mobile, login and name have already been applied.
                editor.putString("session", json.getString("api_token")).apply();
                Context applicationContext = signupActivity.getApplicationContext();
                Intent intent = new Intent(applicationContext, SetMPin.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // setFlags replaces the flags just added, so the intent carries only
                // FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                signupActivity.startActivity(intent);
                // Finishing removes the signup form, so pressing back from SetMPin does not return
                // to it.
                signupActivity.finish();
                return;
            }
            AppConstants.showError(signupActivity, json);
            // If the reply lacks "error", getString throws here after showError has already run,
            // and the catch runs showError a second time.
            Toast.makeText(signupActivity.getApplicationContext(), json.getString("error"), 0).show();
        } catch (JSONException e) {
            e.printStackTrace();
            signupActivity.progressDialog.dismiss();
            try {
                // Reparsing the same text fails again if it was not JSON, which gets the general
                // message.
                AppConstants.showError(signupActivity, new JSONObject(str));
            } catch (JSONException e2) {
                // Reached only when the reply text is not valid JSON.
                AppConstants.showError(signupActivity, new JSONObject());
            }
        }
    }
}

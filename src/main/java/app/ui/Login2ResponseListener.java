/*
 * Handles the login reply for login2: it parses the body as JSON, copies name and email onto the
 * activity, saves them with the typed mobile, session token and admin flag to the "cuevasoft"
 * preferences, then routes onward. A missing key or a non-JSON body lands in the catch, which
 * reports through AppConstants.showError.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.evveza.androidmatkaa.OTPVerification;
import com.evveza.androidmatkaa.SetMPin;
import com.evveza.androidmatkaa.login2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * On login success it stores the profile and session, then opens PIN setup, or, when the server asks
 * for a username, the OTP verification of the typed mobile (login2 receives its answer); otherwise it
 * shows the server error.
 */
public final class Login2ResponseListener implements Response.Listener<String> {
    public final login2 login;

    public Login2ResponseListener(login2 login) {
        this.login = login;
    }

    @Override
    public void onResponse(String response) {
        Log.e("login_res", "response received");
        // Closed before parsing, so every branch below starts with the dialog gone.
        login.progressDialog.dismiss();

        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("success")) {
                login.name = jsonObject.getString("name");
                login.email = jsonObject.getString("email");
                if (jsonObject.has("username")) {
                    String username = jsonObject.getString("username");
                    // Only the value "0" is copied; any other username leaves login.username as it
                    // was, and it must be non-null for the check further down.
                    if (username.equals("0")) {
                        login.username = "0";
                    }
                }

                SharedPreferences prefs = login.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // Each apply saves what this one editor holds so far, so keys put earlier stay
                // saved if a later line throws; a reply without "api_token" keeps mobile, login,
                // name and email but no session.
                editor.putString("mobile", login.mobileInput.getText().toString()).apply();
                editor.putString("login", "true").apply();
                editor.putString("name", login.name).apply();
                editor.putString("email", login.email).apply();
                editor.putString("session", jsonObject.getString("api_token")).apply();
                editor.putInt("is_admin", jsonObject.getInt("is_admin")).apply();

                if (login.username.equals("0")) {
                    // login2 stays open here so it can receive the verification result through
                    // verificationLauncher.
                    login.verificationLauncher.launch(new Intent(login, OTPVerification.class).putExtra("mobile", login.mobileInput.getText().toString()));
                    return;
                }
                Intent intent = new Intent(login.getApplicationContext(), SetMPin.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // setFlags replaces the flags added just above, leaving only
                // FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                login.startActivity(intent);
                login.finish();
            } else {
                AppConstants.showError(login, new JSONObject(response));
                // The toast needs an "error" key; without it getString throws and the catch shows
                // a second error.
                Toast.makeText(login.getApplicationContext(), jsonObject.getString("error"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            try {
                // A non-JSON body throws again here and gets the general message.
                AppConstants.showError(login, new JSONObject(response));
            } catch (JSONException e2) {
                AppConstants.showError(login, new JSONObject());
            }
            e.printStackTrace();
            login.progressDialog.dismiss();
        }
    }
}

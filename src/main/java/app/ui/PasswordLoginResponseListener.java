package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.evveza.androidmatkaa.SetMPin;
import com.evveza.androidmatkaa.login;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to the login screen's password step ("login"): on success
 * the session ({@code api_token}) and the user's details are kept in "cuevasoft" and SetMPin
 * opens; otherwise the server's {@code error} is shown.
 */
public final class PasswordLoginResponseListener implements Response.Listener<String> {
    public final login loginScreen;

    public PasswordLoginResponseListener(login loginScreen) {
        this.loginScreen = loginScreen;
    }

    @Override
    public void onResponse(String response) {
        // Dismissed before parsing, so every reply closes the dialog.
        loginScreen.progressDialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            // A missing success throws, as does a missing name, email, api_token or is_admin on
            // success. Either way nothing is stored, because apply is never reached.
            if (json.getBoolean("success")) {
                SharedPreferences.Editor editor = loginScreen.getSharedPreferences("cuevasoft", 0).edit();
                // The mobile saved is the typed one, as login2 does.
                editor.putString("mobile", loginScreen.mobileInput.getText().toString());
                // Stored as the string "true", not as a boolean.
                editor.putString("login", "true");
                editor.putString("name", json.getString("name"));
                editor.putString("email", json.getString("email"));
                editor.putString("session", json.getString("api_token"));
                // is_admin must be an int in the reply, or getInt throws.
                editor.putInt("is_admin", json.getInt("is_admin"));
                editor.apply();
                // finish after the start removes the login screen from the back stack.
                loginScreen.startActivity(new Intent(loginScreen.getApplicationContext(), SetMPin.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                loginScreen.finish();
            } else {
                AppConstants.showError(loginScreen, json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Volley success callback for the username login step. It closes the progress dialog and parses
 * the reply. When success is true, it saves the mobile number, the typed name, an empty email and
 * the returned api_token as session in the "cuevasoft" preferences, then opens SetMPin and
 * finishes the login screen. When success is false, it passes the reply to AppConstants.showError
 * and also toasts the reply's error field.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response;
import com.evveza.androidmatkaa.LoginUsername;
import com.evveza.androidmatkaa.SetMPin;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginResponseListener implements Response.Listener {
    
    public final LoginUsername username;
    public final ProgressDialogHelper progress;
    
    public LoginResponseListener(LoginUsername username, ProgressDialogHelper progress) {
        this.username = username;
        this.progress = progress;
    }
    
    @Override
    public void onResponse(Object response) {
        String responseStr = (String) response;
        progress.dismiss();
        try {
            JSONObject responseJson = new JSONObject(responseStr);
            if (responseJson.getBoolean("success")) {
                // Mode 0 is MODE_PRIVATE, so these preferences are readable only by this app.
                SharedPreferences.Editor editor = username.getSharedPreferences("cuevasoft", 0).edit();
                // Each put is applied on its own, so every value is written before the next one is
                // added.
                editor.putString("mobile", username.mobile).apply();
                editor.putString("login", "true").apply();
                editor.putString("name", username.usernameInput.getText().toString()).apply();
                editor.putString("email", "").apply();
                // getString throws JSONException if api_token is missing, which sends control to
                // the catch block after mobile, login, name and email were already applied.
                editor.putString("session", responseJson.getString("api_token")).apply();
                Context context = username.getApplicationContext();
                Intent intent = new Intent(context, SetMPin.class);
                // The setFlags call on the next line replaces these flags with NEW_TASK alone.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                username.startActivity(intent);
                username.finish();
            } else {
                AppConstants.showError(username, responseJson);
                // getString("error") throws if that field is absent, which also lands in the catch
                // block after showError has already run.
                Toast.makeText(username.getApplicationContext(),
                    responseJson.getString("error"), 0).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            progress.dismiss();
            try {
                // A reply that is not JSON gets the general message.
                AppConstants.showError(username, new JSONObject(responseStr));
            } catch (JSONException e1) {
                AppConstants.showError(username, new JSONObject());
            }
        }
    }
}

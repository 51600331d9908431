package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.android.volley.toolbox.Volley;
import com.apna555.R;

import app.listeners.ResultListener;
import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.DialogActionClickListener;
import app.ui.ProfileUpdateErrorListener;
import app.ui.ProfileResponseListener;
import app.ui.ProfileUpdateRequest;
import app.ui.ProgressDialogHelper;

/** The profile editor: name and email of the user whose mobile number is stored. */
public class profile extends BackgroundActivity {
    /** A marker read by the lock-screen dialog button; nothing sets it. */
    public static int screenId;

    public EditText nameInput;
    public EditText emailInput;
    public SharedPreferences preferences;
    public ProgressDialogHelper progressDialog;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile);
        preferences = getSharedPreferences("cuevasoft", 0);
        // The launcher is registered before the activity starts, as the result API requires.
        // LockScreen's OK leads back to refresh.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ResultListener(26, this));
        nameInput = findViewById(R.id.name);
        emailInput = findViewById(R.id.email);
        // The fields show the stored values before any save.
        refresh();
        // Save: the server refuses an empty name, which ProfileResponseListener shows.
        findViewById(R.id.submit).setOnClickListener(view -> {
            // Each tap makes a new dialog and replaces the previous one in progressDialog.
            progressDialog = new ProgressDialogHelper(this);
            progressDialog.show();
            // The reply is handled by ProfileResponseListener and a failure by
            // ProfileUpdateErrorListener; both are given this screen.
            Volley.newRequestQueue(this).add(new ProfileUpdateRequest(this, AppConstants.BASE_URL + "update_profile",
                    new ProfileResponseListener(this), new ProfileUpdateErrorListener(this)));
        });
    }

    /** After a relock, the session message's button opens the MPIN lock through lockScreenLauncher. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        return new DialogActionClickListener(this, 9, dialog);
    }

    /** Shows the stored name and email (kept at login and after each save); LockScreen's OK calls it again. */
    public void refresh() {
        // The "" default shows an empty field when no name or email has been stored.
        nameInput.setText(preferences.getString("name", ""));
        emailInput.setText(preferences.getString("email", ""));
    }
}

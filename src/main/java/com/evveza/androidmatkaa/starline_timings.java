package com.evveza.androidmatkaa;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;

import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.ProgressDialogHelper;
import app.ui.ResultCallbackAdapter;
import app.ui.SessionRequest;
import app.ui.StarlineTimingsErrorListener;
import app.ui.StarlineTimingsListener;

/**
 * The time slots of a starline market (extra "market"), loaded from the server, with a switch for
 * the market's result notifications ("starline" in the preferences).
 */
public class starline_timings extends BackgroundActivity {
    public String market;
    public SharedPreferences preferences;
    public SwitchCompat toggleSwitch;
    public RecyclerView recyclerView;
    public ProgressDialogHelper progressDialog;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        market = getIntent().getStringExtra("market");
        preferences = getSharedPreferences("cuevasoft", 0);
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ResultCallbackAdapter(this, 1));
        onResultOk();
    }

    /** Shows the progress dialog and asks for the market's time slots; also run when LockScreen answers OK. */
    public void onResultOk() {
        progressDialog = new ProgressDialogHelper(this);
        progressDialog.show();
        Volley.newRequestQueue(this).add(new SessionRequest(this, AppConstants.BASE_URL + "starline_timings",
                new StarlineTimingsListener(this), new StarlineTimingsErrorListener(this)));
    }
}

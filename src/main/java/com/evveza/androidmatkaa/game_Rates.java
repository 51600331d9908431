/*
 * Loads and shows the game rate table. onCreate binds the rate views, registers the lock-screen
 * launcher and then calls reloadData. reloadData posts the saved session to the game_rates
 * endpoint while a loading dialog is shown. The success listener is given this activity, whose
 * public fields hold the rate views and the dialog. The error path closes the dialog itself and
 * shows a connection toast. reloadData can run again, and each call makes a new dialog and a new
 * request queue.
 */
package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.apna555.R;

import java.util.HashMap;
import java.util.Map;

import app.listeners.CallbackDispatcher;
import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.DialogButtonClickListener;
import app.ui.ProgressDialogHelper;
import app.ui.RatesResponseListener;

/** The table of game rates (main, starline and Delhi games), loaded from the server. */
public class game_Rates extends BackgroundActivity {
    /** Markers read by the lock-screen and exit dialog buttons; nothing sets them. */
    public static int staticFlag;
    public static int screenId;

    public TextView singleRate;
    public TextView jodiRate;
    public TextView singlePattiRate;
    public TextView doublePattiRate;
    public TextView triplePattiRate;
    public TextView halfSangamRate;
    public TextView fullSangamRate;
    public TextView starSingleRate;
    public TextView starSinglePattiRate;
    public TextView starDoublePattiRate;
    public TextView starTriplePattiRate;
    public TextView delhiSingleRate;
    public TextView delhiJodiRate;
    /**
     * Replaced on every reloadData call; the error handler reads this field when it runs, so it
     * dismisses whichever dialog the latest call made.
     */
    public ProgressDialogHelper loadingDialog;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_rates);
        singleRate = findViewById(R.id.single_rate);
        jodiRate = findViewById(R.id.jodi_rate);
        singlePattiRate = findViewById(R.id.single_patti_rate);
        doublePattiRate = findViewById(R.id.double_patti_rate);
        triplePattiRate = findViewById(R.id.triple_patti_rate);
        halfSangamRate = findViewById(R.id.half_sangam_rate);
        fullSangamRate = findViewById(R.id.full_sangam_rate);
        starSingleRate = findViewById(R.id.star_single_rate);
        starSinglePattiRate = findViewById(R.id.star_single_patti_rate);
        starDoublePattiRate = findViewById(R.id.star_double_patti_rate);
        starTriplePattiRate = findViewById(R.id.star_triple_patti_rate);
        delhiSingleRate = findViewById(R.id.delhi_single_rate);
        delhiJodiRate = findViewById(R.id.delhi_jodi_rate);
        // Registered in onCreate because the Activity Result API only accepts registration before
        // the activity is started.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new CallbackDispatcher(24, this));
        // Called last so that every rate view is already bound when the response, which arrives
        // later on the main thread, fills them.
        reloadData();
    }

    /** Shows the loading dialog and asks the server for the rates; RatesResponseListener fills the table. */
    public void reloadData() {
        loadingDialog = new ProgressDialogHelper(this);
        loadingDialog.show();
        // A POST whose form body comes from getParams; Volley calls getParams when it builds the
        // body, not when the request is created.
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.POST, AppConstants.BASE_URL + "game_rates",
                new RatesResponseListener(this), error -> {
                    error.printStackTrace();
                    loadingDialog.dismiss();
                    Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Sends the session saved in the "cuevasoft" preferences, read fresh for each
                // request, so a session stored after a relock is the one used on reload.
                params.put("session", getSharedPreferences("cuevasoft", 0).getString("session", null));
                return params;
            }
        });
    }

    /** After a relock, the session message's button opens the MPIN lock through lockScreenLauncher. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        return new DialogButtonClickListener(this, dialog, 8);
    }
}

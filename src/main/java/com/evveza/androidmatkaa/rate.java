/*
 * Fetches the game rates with one POST and prints one line per entry of GAMES into a single
 * TextView. reloadData runs from onCreate and again when LockScreen answers, each time with a
 * fresh loading dialog. A reply missing any expected key shows an error instead of partial rates.
 */
package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.apna555.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.listeners.CallbackDispatcher;
import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.ClickDispatcher;
import app.ui.ProgressDialogHelper;
import app.ui.RateErrorListener;

/** A rates screen (apart from game_Rates): the main games' rates as a list. */
public class rate extends BackgroundActivity {
    /** The main games' keys in the server's game_rates reply, with their names. */
    private static final String[][] GAMES = {{"single", "Single"}, {"jodi", "Jodi"}, {"singlepatti", "Single patti"},
            {"doublepatti", "Double patti"}, {"triplepatti", "Triple patti"}, {"halfsangam", "Half sangam"},
            {"fullsangam", "Full sangam"}};

    public ProgressDialogHelper loadingDialog;
    public ActivityResultLauncher<Intent> lockScreenLauncher;
    public TextView ratesView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rate);
        ratesView = findViewById(R.id.rates);
        // Registered before reloadData and while still in onCreate, as AndroidX requires
        // registration before the activity starts.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new CallbackDispatcher(27, this));
        reloadData();
    }

    /** Shows the loading dialog and asks the server for the rates; LockScreen's OK calls it again. */
    public void reloadData() {
        // A new dialog per call, so a repeated reload shows and dismisses its own.
        loadingDialog = new ProgressDialogHelper(this);
        loadingDialog.show();
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.POST, AppConstants.BASE_URL + "game_rates",
                response -> {
                    loadingDialog.dismiss();
                    try {
                        JSONObject json = new JSONObject(response);
                        StringBuilder text = new StringBuilder();
                        // Builds "Name: rate" lines in GAMES order; for a reply {"single":"9.5",
                        // ...} the first line is "Single: 9.5", and trim drops the last newline.
                        for (String[] game : GAMES) {
                            // getString throws when a key is missing, so one absent game abandons
                            // the whole text and ratesView keeps its old value.
                            text.append(game[1]).append(": ").append(json.getString(game[0])).append('\n');
                        }
                        ratesView.setText(text.toString().trim());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // The reply is passed to showError when it parses as JSON; when it does
                        // not, an empty object is passed instead.
                        try {
                            AppConstants.showError(this, new JSONObject(response));
                        } catch (JSONException e2) {
                            AppConstants.showError(this, new JSONObject());
                        }
                    }
                }, new RateErrorListener(this)) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Only the stored session is sent, read from the "cuevasoft" preferences.
                params.put("session", getSharedPreferences("cuevasoft", 0).getString("session", null));
                return params;
            }
        });
    }

    /** After a relock, the session message's button opens the MPIN lock through lockScreenLauncher. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        return new ClickDispatcher(this, 11, dialog);
    }
}

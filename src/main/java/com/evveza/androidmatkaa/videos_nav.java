/*
 * Lists the how-to videos for one language and opens the chosen one in PlayerActivity. onCreate
 * registers the LockScreen launcher, points the guide button at Videos and calls loadVideos.
 * loadVideos POSTs the "lang" extra and the stored "session" to BASE_URL + "videos", then adds one
 * button for each entry of the reply's "data" array. refresh runs the same load again.
 */
package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.apna555.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.listeners.ActionListener;
import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.DialogClickListener2;
import app.ui.NetworkErrorToastListener;

/** The videos menu. */
public class videos_nav extends BackgroundActivity {
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ActionListener's default result branch is the one for this screen.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActionListener(28, this));
        setContentView(R.layout.videos_nav);
        findViewById(R.id.guide).setOnClickListener(view -> startActivity(new Intent(this, Videos.class)));
        loadVideos();
    }

    /** Lists the videos of the "lang" extra; each opens in the player. */
    public void loadVideos() {
        // Looked up on each load; the response lambda captures this container.
        LinearLayout list = findViewById(R.id.videos);
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.POST, AppConstants.BASE_URL + "videos", response -> {
            try {
                JSONArray data = new JSONObject(response).getJSONArray("data");
                // The old rows are cleared only after "data" has parsed, so a reload replaces the
                // list instead of appending to it. A reply without "data" throws before this line
                // and leaves the current rows in place.
                list.removeAllViews();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject video = data.getJSONObject(i);
                    Button row = new Button(this);
                    row.setText(video.getString("title"));
                    // Read into a local first so that each button's listener keeps its own video's
                    // address. A missing "title" or "url" throws and ends the loop, which keeps
                    // the rows already added.
                    String url = video.getString("url");
                    row.setOnClickListener(view -> startActivity(new Intent(this, PlayerActivity.class).putExtra("video_url", url)));
                    list.addView(row);
                }
            } catch (JSONException e) {
                // A malformed reply is only logged, and the user sees no message.
                e.printStackTrace();
            }
        }, new NetworkErrorToastListener(this)) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the POST body, so the extra and the stored
                // session are read at send time, not when the request object is created.
                Map<String, String> params = new HashMap<>();
                params.put("lang", getIntent().getStringExtra("lang"));
                params.put("session", getSharedPreferences("cuevasoft", 0).getString("session", null));
                return params;
            }
        });
    }

    /** Called when LockScreen answers OK: the videos load again. */
    public void refresh() {
        loadVideos();
    }

    /** After a relock, the session message's button opens the MPIN lock through lockScreenLauncher. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        return new DialogClickListener2(this, 15, dialog);
    }
}

/*
 * Fetches the videos page's HTML from the server for display in a WebView. onCreate registers a
 * launcher that ignores its result, shows a loading dialog, then posts to the "content" endpoint
 * with onlyContent set to "videos" and the stored session. The answer and any error go to shared
 * listeners built with this screen and a number, and the screen keeps the dialog and WebView in
 * public fields for them.
 */
package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import com.apna555.R;

import app.click.ClickDispatcher;
import app.listeners.ActionListener;
import app.listeners.CallbackDispatcher;
import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.DialogClickListener2;
import app.ui.ProgressDialogHelper;

/** The videos page: HTML content from the server shown in a WebView. */
public class Videos extends BackgroundActivity {
    public ProgressDialogHelper loadingDialog;
    public WebView webView;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // LockScreen's answer needs nothing more from this screen.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        });
        setContentView(R.layout.videos);
        webView = findViewById(R.id.webview);
        findViewById(R.id.back).setOnClickListener(new ClickDispatcher(14, this));
        loadingDialog = new ProgressDialogHelper(this);
        // The dialog is shown before the request is queued, so it is already up while the content
        // loads.
        loadingDialog.show();
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.POST, AppConstants.BASE_URL + "content",
                new CallbackDispatcher(17, this), new ActionListener(15, this)) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("onlyContent", "videos");
                params.put("session", getSharedPreferences("cuevasoft", 0).getString("session", null));
                return params;
            }
        });
    }

    /** After a relock, the session message's button opens the MPIN lock through lockScreenLauncher. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        return new DialogClickListener2(this, 5, dialog);
    }
}

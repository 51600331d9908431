package com.evveza.androidmatkaa;

import android.os.Bundle;
import android.webkit.WebView;

import com.android.volley.toolbox.Volley;
import com.apna555.R;

import app.listeners.ActionListener;
import app.listeners.ResultListener;
import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.NoticeRequest;
import app.ui.ProgressDialogHelper;

/** The notice board: the server's HTML notice in a WebView. */
public class notice extends BackgroundActivity {
    public WebView webView;
    public ProgressDialogHelper loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice);
        // Bound before the request is queued, so the reply always has a WebView to fill.
        webView = findViewById(R.id.webview);
        loadingDialog = new ProgressDialogHelper(this);
        // Shown before the request is queued.
        loadingDialog.show();
        // ResultListener's default error branch is the one for this screen.
        Volley.newRequestQueue(this).add(new NoticeRequest(this, AppConstants.BASE_URL + "content",
                new ActionListener(22, this), new ResultListener(29, this)));
    }
}

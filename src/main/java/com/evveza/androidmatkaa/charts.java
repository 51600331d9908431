package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.apna555.R;

import app.listeners.ResultListener;
import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.DialogButtonClickListener;

/** One market's chart page: the server's "chart" page of the "market" extra, as a "jodi" or "panel" chart ("type"). */
public class charts extends BackgroundActivity {
    /** A marker the lock-screen dialog button reads; nothing sets it. */
    public static int staticFlag;

    public ActivityResultLauncher<Intent> lockScreenLauncher;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.charts);
        // Registered in onCreate because registerForActivityResult must be called before the
        // activity is started; ResultListener kind 15 receives the lock screen's result.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ResultListener(15, this));
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("market"));
        webView = findViewById(R.id.webview);
        // Must follow the findViewById above, since refresh loads into webView.
        refresh();
    }

    /** Loads the chart page; LockScreen's OK calls it again. */
    public void refresh() {
        // Only "market" is URL-encoded; "type" is appended exactly as the extra holds it.
        webView.loadUrl(AppConstants.BASE_URL + "chart?market=" + Uri.encode(getIntent().getStringExtra("market"))
                + "&type=" + getIntent().getStringExtra("type"));
    }

    /** After a relock, the session message's button opens the MPIN lock through lockScreenLauncher. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        // Kind 6 is the lock-screen dialog button that reads staticFlag.
        return new DialogButtonClickListener(this, dialog, 6);
    }
}

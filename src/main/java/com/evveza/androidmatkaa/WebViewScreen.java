package com.evveza.androidmatkaa;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ui.BackgroundActivity;
import app.ui.WebDownloadListener;

/**
 * The payment page of the "url" extra in a WebView; its downloads report the payment's outcome
 * (WebDownloadListener).
 */
public class WebViewScreen extends BackgroundActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        // The page runs with JavaScript and DOM storage turned on.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setDownloadListener(new WebDownloadListener(this));
        // Whatever the "url" extra holds is loaded as the page.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}

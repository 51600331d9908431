/*
 * Intercepts downloads started in the in-app web view. A data: URL is hex-encoded byte by byte and
 * opened as a VIEW intent on the server's img_download.php page. The two fixed result URLs open
 * TransactionUpdate with type "fail" or "success" and close the web view. Any other URL is
 * ignored.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.DownloadListener;

import com.evveza.androidmatkaa.TransactionUpdate;
import com.evveza.androidmatkaa.WebViewScreen;

import java.io.UnsupportedEncodingException;

public final class WebDownloadListener implements DownloadListener {
    public final WebViewScreen webView;

    public WebDownloadListener(WebViewScreen webViewScreen) {
        webView = webViewScreen;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // Logs every download URL at error level, including full data: payloads.
        Log.e("url", url);
        if (url.startsWith("data:")) {
            byte[] bytes;
            try {
                bytes = url.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                // Java requires every platform to support UTF-8, so this branch is not expected to
                // run.
                throw new RuntimeException(e);
            }
            // Data URLs are handed hex-encoded to the server's download page
            StringBuilder builder = new StringBuilder();
            int length = bytes.length;
            for (int i = 0; i < length; i++) {
                // Each byte becomes two uppercase hex digits, with negative bytes formatted as
                // unsigned. For example, "data:" becomes 646174613A, so the text doubles in
                // length.
                builder.append(String.format("%02X", bytes[i]));
            }
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(AppConstants.BASE_URL + "img_download.php?base64=" + builder));
            webView.startActivity(intent);
        } else {
            // Payment result pages end the web view and show the outcome
            Intent intent;
            String type;
            // Matches the whole string exactly; a URL with any added path or query falls through
            // to the ignore branch.
            if (url.equals("https://failed.com/")) {
                intent = new Intent(webView, TransactionUpdate.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                type = "fail";
            } else {
                if (!url.equals("https://success.com/")) {
                    return;
                }
                intent = new Intent(webView, TransactionUpdate.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                type = "success";
            }
            webView.startActivity(intent.putExtra("type", type));
            // Finishing after the start leaves the result screen in place of the web view.
            webView.finish();
        }
    }
}

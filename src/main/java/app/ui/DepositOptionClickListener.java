package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.evveza.androidmatkaa.deposit_money;
import com.evveza.androidmatkaa.manual_deposit;

import java.security.SecureRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Modes 0 and 1 start the named payment gateways, mode 2 plays the deposit help video, and any
 * other mode opens manual deposit.
 */
public final class DepositOptionClickListener implements View.OnClickListener {
    public final deposit_money deposit;
    public final int mode;

    public DepositOptionClickListener(deposit_money depositActivity, int mode) {
        this.mode = mode;
        this.deposit = depositActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        deposit_money depositActivity = this.deposit;
        switch (i) {
            case 0:
                SecureRandom secureRandom = deposit_money.secureRandom;
                depositActivity.startGatewayPayment("imbgateway");
                return;
            case 1:
                SecureRandom secureRandom2 = deposit_money.secureRandom;
                depositActivity.startGatewayPayment("worldpay");
                return;
            case 2:
                SecureRandom secureRandom3 = deposit_money.secureRandom;
                String videoLink = depositActivity.getSharedPreferences("cuevasoft", 0).getString("deposit_video_link", "");
                WebView webView = new WebView(depositActivity);
                webView.getSettings().setJavaScriptEnabled(true);
                // Extract the YouTube video id and play it embedded in a fullscreen dialog
                Matcher matcher = Pattern.compile("(?<=watch\\?v=|/videos/|embed\\/|youtu\\.be\\/)[^#&?]*").matcher(videoLink);
                // Watch, share (youtu.be), videos and embed links give the id; with no match the
                // string "null" is put in the URL, so a link in any other form loads an embed
                // page for the id "null".
                webView.loadUrl("https://www.youtube.com/embed/" + (matcher.find() ? matcher.group() : null) + "?autoplay=1&rel=0");
                // The system fullscreen theme with no title bar gives the video the whole screen;
                // cancelable lets Back close it.
                Dialog dialog = new Dialog(depositActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                dialog.setCancelable(true);
                dialog.setContentView(webView);
                dialog.show();
                return;
            default:
                SecureRandom secureRandom4 = deposit_money.secureRandom;
                depositActivity.startActivity(new Intent(depositActivity, manual_deposit.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
        }
    }
}

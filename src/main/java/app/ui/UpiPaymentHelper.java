package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evveza.androidmatkaa.deposit_money;

public final class UpiPaymentHelper {

    /**
     * Resolves and launches the payment intent, so results go to this activity's onActivityResult
     * with code 123.
     */
    public final Activity activity;

    /**
     * Must be set before startPayment whenever no app may resolve, since that path casts it to
     * deposit_money.
     */
    public PaymentCallback listener;

    public UpiPaymentHelper(Activity activity) {
        this.activity = activity;
    }

    public void startPayment(deposit_money depositMoney, String amount, String appName) {
        // The transaction reference is "TID" followed by the current time in milliseconds.
        String transactionId = "TID" + System.currentTimeMillis();
        // Defaults used when appName matches no case: the PhonePe payee id and the fixed note.
        String payeeId = depositMoney.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).getString("direct_phonepe_id", null);
        String note = "RZPYQSQjiEph3JBcO9qrv2";
        String packageName;
        // Matching is exact and case-sensitive; a null appName throws, and any other text falls to
        // "ALL".
        switch (appName) {
            case "gpay":
                packageName = "com.google.android.apps.nbu.paisa.user";
                // Each app reads its own message and payee keys; a missing message falls back to
                // the fixed note, a missing payee gives null.
                note = depositMoney.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE)
                        .getString("direct_gpay_msg", "RZPYQSQjiEph3JBcO9qrv2");
                payeeId = depositMoney.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE)
                        .getString("direct_gpay_id", null);
                break;
            case "paytm":
                packageName = "net.one97.paytm";
                note = depositMoney.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE)
                        .getString("direct_paytm_msg", "RZPYQSQjiEph3JBcO9qrv2");
                payeeId = depositMoney.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE)
                        .getString("direct_paytm_id", null);
                break;
            case "phonepe":
                packageName = "com.phonepe.app";
                note = depositMoney.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE)
                        .getString("direct_phonepe_msg", "RZPYQSQjiEph3JBcO9qrv2");
                payeeId = depositMoney.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE)
                        .getString("direct_phonepe_id", null);
                break;
            default:
                packageName = "ALL";
                break;
        }

        Uri uri = new Uri.Builder()
                .scheme("upi")
                .authority("pay")
                .appendQueryParameter("pa", payeeId)
                .appendQueryParameter("pn", "ExampleMerchant")
                .appendQueryParameter("tn", note)
                .appendQueryParameter("am", amount)
                .appendQueryParameter("cu", "INR")
                .appendQueryParameter("mc", "4900")
                .appendQueryParameter("tr", transactionId)
                .appendQueryParameter("mode", "19")
                .appendQueryParameter("ver", "01")
                .appendQueryParameter("qrMedium", "04")
                .build();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        // Only a named app gets its package; for "ALL" the chooser below lists every UPI app.
        if (!packageName.equals("ALL")) {
            intent.setPackage(packageName);
        }

        if (packageName.equals("ALL")) {
            Intent chooser = Intent.createChooser(intent, "Pay with");
            if (chooser.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivityForResult(chooser, 123);
            } else {
                ((deposit_money) listener).showNoUpiApp();
            }
        } else {
            // A named app that is installed gets the intent directly.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivityForResult(intent, 123);
            } else {
                // If it is not installed, the package is cleared and the chooser offers any UPI
                // app, still with that app's payee and note; a missing "paytm" app keeps the Paytm
                // payee in the link.
                intent.setPackage(null);
                Intent chooser = Intent.createChooser(intent, "Pay with");
                if (chooser.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivityForResult(chooser, 123);
                } else {
                    ((deposit_money) listener).showNoUpiApp();
                }
            }
        }
    }
}

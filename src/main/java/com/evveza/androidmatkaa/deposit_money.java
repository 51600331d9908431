package com.evveza.androidmatkaa;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.apna555.R;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import app.callbacks.ResponseHandler;
import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.click.ClickDispatcher2;
import app.listeners.CallbackDispatcher;
import app.ui.DataParser;
import app.ui.DepositClickListener;
import app.ui.DepositOptionClickListener;
import app.ui.UpiDepositRequest;
import app.ui.DepositSessionRequest;
import app.ui.DialogClickListener2;
import app.ui.PaymentCallback;
import app.ui.DepositResponseListener;
import app.ui.PaymentErrorListener;
import app.ui.ProgressDialogHelper;
import app.ui.UpiPaymentHelper;

/**
 * Adds coins to the wallet: a UPI app payment (the server gives a hash, a UPI app pays, the
 * reference is sent back) or a payment gateway page; manual deposit is one tap away.
 */
public class deposit_money extends BackgroundActivity implements PaymentCallback {
    /** The request code of the UPI payment started by UpiPaymentHelper. */
    private static final int UPI_REQUEST_CODE = 123;

    /** Makes the key that pairs a UPI payment with its hash on the server. */
    public static final SecureRandom secureRandom = new SecureRandom();

    public EditText amountInput;
    public ProgressDialogHelper loadingDialog;
    public UpiPaymentHelper paymentHelper;
    /** The deposit options the server sends when the screen opens. */
    public DataParser dataParser;
    /** The key made for the current UPI payment, sent with it as "hash_key". */
    public String hashKey;
    /** The server's hash for the current UPI payment. */
    public String hash;
    /** The gateway's id for a payment made in another app, sent back as the reference. */
    public String paymentId;
    /** The request code of a gateway payment opened in another app. */
    public int paymentRequestCode = 124;
    /** The reference number (UTR) and transaction id of the last UPI payment. */
    private String paymentRef = "";
    private String transactionId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deposit_money);
        amountInput = findViewById(R.id.amount);
        // The quick amounts fill the amount field.
        findViewById(R.id.amount_500).setOnClickListener(new DialogClickListener2(this, 7, "500"));
        findViewById(R.id.amount_1000).setOnClickListener(new DialogClickListener2(this, 7, "1000"));
        findViewById(R.id.amount_2000).setOnClickListener(new DialogClickListener2(this, 7, "2000"));
        findViewById(R.id.amount_5000).setOnClickListener(new DialogClickListener2(this, 7, "5000"));
        findViewById(R.id.pay_phonepe).setOnClickListener(new ClickDispatcher2(17, this));
        findViewById(R.id.pay_upi).setOnClickListener(new DepositClickListener(this, 0));
        findViewById(R.id.pay_upi_second).setOnClickListener(new DepositClickListener(this, 1));
        findViewById(R.id.pay_gateway).setOnClickListener(new DepositOptionClickListener(this, 0));
        findViewById(R.id.pay_gateway_second).setOnClickListener(new DepositOptionClickListener(this, 1));
        findViewById(R.id.deposit_video).setOnClickListener(new DepositOptionClickListener(this, 2));
        findViewById(R.id.manual_deposit).setOnClickListener(new DepositClickListener(this, 2));
        paymentHelper = new UpiPaymentHelper(this);
        paymentHelper.listener = this;
        loadingDialog = new ProgressDialogHelper(this);
        loadingDialog.show();
        Volley.newRequestQueue(this).add(new DepositSessionRequest(this, AppConstants.BASE_URL + "deposit_options",
                new DepositResponseListener(this, 1), new PaymentErrorListener(this, 1)));
    }

    /**
     * Pays the typed amount with a UPI app ("phonepe", or any app for a gateway's UPI id): the
     * server answers a hash, then UpiPaymentHelper opens the app (ResponseHandler's deposit branch).
     */
    public void startPayment(String gateway) {
        // Only an empty field is refused here; any other text is sent as the amount.
        if (amountInput.getText().toString().isEmpty()) {
            amountInput.setError("Enter amount");
            return;
        }
        String amount = amountInput.getText().toString();
        // 130 random bits in base 32 give at most 26 characters (32^26 = 2^130). A new key is made
        // on every tap.
        hashKey = new BigInteger(130, secureRandom).toString(32);
        loadingDialog = new ProgressDialogHelper(this);
        loadingDialog.show();
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.POST, AppConstants.BASE_URL + "upi_hash",
                new ResponseHandler(this, 0, gateway), new PaymentErrorListener(this, 1)) {
            @Override
            protected Map<String, String> getParams() {
                // amount is captured at tap time, but hashKey is read from the field when Volley
                // builds the body.
                Map<String, String> params = new HashMap<>();
                params.put("amount", amount);
                params.put("gateway", gateway);
                params.put("hash_key", hashKey);
                params.put("session", getSharedPreferences("cuevasoft", 0).getString("session", null));
                return params;
            }
        });
    }

    /**
     * Pays the typed amount on a gateway's page ("imbgateway", "worldpay"): the server answers the
     * page's address (DepositResponseListener kind 0).
     */
    public void startGatewayPayment(String gateway) {
        if (amountInput.getText().toString().isEmpty()) {
            amountInput.setError("Enter amount");
            return;
        }
        loadingDialog = new ProgressDialogHelper(this);
        loadingDialog.show();
        // The gateway name is the path under BASE_URL: "worldpay" with 500 typed requests BASE_URL
        // + "worldpay?amount=500".
        Volley.newRequestQueue(this).add(new DepositSessionRequest(this,
                AppConstants.BASE_URL + gateway + "?amount=" + amountInput.getText().toString(),
                new DepositResponseListener(this, 0), new PaymentErrorListener(this, 0)));
    }

    /** No app on the device can pay through UPI. */
    public void showNoUpiApp() {
        Toast.makeText(this, "No UPI app found, please install one to continue", Toast.LENGTH_SHORT).show();
    }

    /** A payment came back done: the server is given its reference and adds the coins. */
    public void onPaymentSuccess() {
        loadingDialog = new ProgressDialogHelper(this);
        loadingDialog.show();
        // paymentRef and transactionId must be set before this call, since they are what the
        // server is given.
        Volley.newRequestQueue(this).add(new UpiDepositRequest(this, AppConstants.BASE_URL + "deposit",
                new CallbackDispatcher(22, this), new DepositResponseListener(this, 0), paymentRef, transactionId));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            // The UPI app was left without paying: nothing is sent, so nothing is added.
            if (requestCode == UPI_REQUEST_CODE) {
                Toast.makeText(this, "Payment cancelled", Toast.LENGTH_SHORT).show();
            }
            // A failed result for any other request code returns here with no message.
            return;
        }
        // 123 and 124 must stay different, because the request code alone decides which branch
        // reads the result.
        if (requestCode == UPI_REQUEST_CODE) {
            // A UPI app answers "txnId=...&responseCode=...&Status=SUCCESS&txnRef=...".
            String response = data == null ? null : data.getStringExtra("response");
            Map<String, String> fields = new HashMap<>();
            if (response != null) {
                // The split limit of 2 keeps any '=' inside a value. A pair without '=' maps to
                // "".
                for (String pair : response.split("&")) {
                    String[] parts = pair.split("=", 2);
                    // Keys are lower-cased, so "Status", "txnRef" and "ApprovalRefNo" are looked
                    // up in lower case below.
                    fields.put(parts[0].toLowerCase(), parts.length > 1 ? parts[1] : "");
                }
            }
            // A missing response or a missing status counts as a failure; calling equalsIgnoreCase
            // on the constant accepts null.
            if (!"success".equalsIgnoreCase(fields.get("status"))) {
                Toast.makeText(this, "Payment failed", Toast.LENGTH_SHORT).show();
                return;
            }
            // ApprovalRefNo wins over txnRef, then "": "txnRef=T1&ApprovalRefNo=A9" gives "A9". A
            // present but empty ApprovalRefNo still wins, giving "".
            paymentRef = fields.getOrDefault("approvalrefno", fields.getOrDefault("txnref", ""));
            transactionId = fields.getOrDefault("txnid", "");
            onPaymentSuccess();
        } else if (requestCode == paymentRequestCode) {
            // A gateway payment carries no UPI reference, so the gateway's paymentId goes as the
            // transaction id.
            paymentRef = "";
            transactionId = paymentId;
            onPaymentSuccess();
        }
    }
}

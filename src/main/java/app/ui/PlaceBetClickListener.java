/*
 * When the confirm button is tapped, this closes the dialog and joins the number, amount and type
 * lists into comma-separated strings. It then posts them, with the market and session, to the
 * place-bet URL through a new Volley queue. One progress dialog is shown before the request is
 * sent and is given to both the success listener, built with the value 8, and the error listener.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.evveza.androidmatkaa.jodi_betting;

import java.util.ArrayList;

import app.callbacks.PlaceBetResponseListener;
import app.util.UrlBuilder;

public final class PlaceBetClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final String market;
    public final BetErrorHelper parent;
    public final String session;

    public final Context context;
    public final ArrayList numbers;
    public final ArrayList amounts;
    public final ArrayList types;

    /**
     * numbers, amounts and types are kept by reference, so they are joined as they stand at click
     * time, not at construction.
     */
    public PlaceBetClickListener(BetErrorHelper parent, AlertDialog dialog, jodi_betting context, ArrayList numbers, ArrayList amounts, ArrayList types, String market, String session) {
        this.parent = parent;
        this.dialog = dialog;
        this.context = context;
        this.numbers = numbers;
        this.amounts = amounts;
        this.types = types;
        this.market = market;
        this.session = session;
    }

    @Override
    public final void onClick(View view) {
        String str = this.market;
        String str2 = this.session;
        this.dialog.dismiss();
        // Each string keeps the order of its list, so position i in numbers, amounts and types
        // describes the same bet. For example, numbers 12 and 45 with amounts 10 and 20 give
        // "12,45" and "10,20".
        String join = TextUtils.join(",", this.numbers);
        String join2 = TextUtils.join(",", this.amounts);
        String join3 = TextUtils.join(",", this.types);
        Context context = this.context;
        // The context must be an AppCompatActivity; any other Context makes this cast throw
        // ClassCastException.
        ProgressDialogHelper progressDialogHelper = new ProgressDialogHelper((AppCompatActivity) context);
        progressDialogHelper.show();
        // A new RequestQueue is made on every click rather than taken from a shared one.
        RequestQueue queue = Volley.newRequestQueue(context);
        // After the two listeners, PlaceBetRequest receives the joined numbers, the joined
        // amounts, the session, the joined types, the market and the context, in that order.
        Request request = new PlaceBetRequest(UrlBuilder.append(new StringBuilder(), AppConstants.BASE_URL, "place-bet"), new PlaceBetResponseListener(progressDialogHelper, 8, context), new ErrorResponseListener(progressDialogHelper, context), join, join2, str2, join3, str, context);
        // Volley passes the timeout to the HTTP connection, where 0 means no time limit.
        // maxRetries 1 allows one retry, and a backoff multiplier of 1 keeps the timeout unchanged
        // on that retry.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
        queue.add(request);
    }
}

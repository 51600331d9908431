package com.evveza.androidmatkaa;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;
import com.apna555.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.callbacks.ResponseHandler;
import app.click.SwitchClickListener;
import app.ui.AppConstants;
import app.ui.BetConfirmAdapter;
import app.ui.BetPlaceRequest;
import app.ui.NetworkErrorToastListener;

/**
 * The bet confirm panel of the bet screens: lists the bets with their total and the wallet before
 * and after, places them with one request, then shows a success view whose "done" closes the panel
 * and leaves the bet screen.
 */
public class BetConfirmView extends Dialog {
    /** Read only to force class initialization. */
    public static int STATE;
    /**
     * Read only to force class initialization.
     */
    public static int clinitTrigger;

    public final Activity host;
    public LottieAnimationView animationView;
    public View successView;
    public View confirmView;
    public View loadingView;
    public View doneButton;

    public String title;
    public String market;
    public ArrayList numbers;
    public ArrayList amounts;
    public ArrayList sessions;

    public BetConfirmView(Activity host) {
        super(host);
        this.host = host;
        // This must come before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout root = new FrameLayout(host);
        // Inflated against the root for its layout params, then added by hand.
        confirmView = LayoutInflater.from(host).inflate(R.layout.bet_confirm, root, false);
        root.addView(confirmView);
        loadingView = new ProgressBar(host);
        // The form, the loader and the success view are stacked in one FrameLayout;
        // showBetConfirm, placeBets and onFailure keep only one of them visible.
        root.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        LinearLayout success = new LinearLayout(host);
        success.setOrientation(LinearLayout.VERTICAL);
        success.setGravity(Gravity.CENTER);
        animationView = new LottieAnimationView(host);
        success.addView(animationView);
        TextView done = new TextView(host);
        done.setText("Done");
        success.addView(done);
        successView = success;
        doneButton = done;
        root.addView(successView);
        setContentView(root);
        // A transparent window, so only the panel's own layout shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        confirmView.findViewById(R.id.cancel).setOnClickListener(new SwitchClickListener(3, this));
        confirmView.findViewById(R.id.submit).setOnClickListener(view -> placeBets());
    }

    /**
     * Shows the bets: the title with today's date, the rows, their count and total, and the wallet
     * before and after the total.
     */
    public void showBetConfirm(String title, int total, ArrayList numbers, ArrayList amounts, ArrayList sessions, String market) {
        this.title = title;
        this.market = market;
        this.numbers = numbers;
        this.amounts = amounts;
        this.sessions = sessions;
        // The month name follows the device locale.
        String date = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(Calendar.getInstance().getTime());
        ((TextView) confirmView.findViewById(R.id.title)).setText(title + " - " + date);
        ((TextView) confirmView.findViewById(R.id.total_bid)).setText("" + numbers.size());
        ((TextView) confirmView.findViewById(R.id.total_amount)).setText("" + total);
        ((TextView) confirmView.findViewById(R.id.before_deduction)).setText(AppConstants.getWalletText(host));
        ((TextView) confirmView.findViewById(R.id.after_deduction)).setText(AppConstants.getBalanceAfter(host, total));
        RecyclerView recycler = confirmView.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(host));
        recycler.setAdapter(new BetConfirmAdapter(numbers, amounts, sessions));
        confirmView.setVisibility(View.VISIBLE);
        // Resets the panel each time it opens, even after an earlier success or failure.
        loadingView.setVisibility(View.GONE);
        successView.setVisibility(View.GONE);
        show();
    }

    /**
     * Sends the bets as one request of comma-joined lists; a starline screen's "timing" extra goes
     * with them. ResponseHandler kind 6 shows the success view, or calls onFailure().
     */
    public void placeBets() {
        // The form is hidden while the request runs, so submit cannot be tapped twice.
        confirmView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        String timing = host.getIntent().hasExtra("timing") ? host.getIntent().getStringExtra("timing") : "";
        // The lists are joined in the same order, so the numbers "12","34" and amounts "10","20"
        // go as "12,34" and "10,20" with matching positions; an empty market falls back to the
        // title.
        BetPlaceRequest request = new BetPlaceRequest(AppConstants.BASE_URL + "place-bet", new ResponseHandler(this, 6, host),
                new NetworkErrorToastListener(host), TextUtils.join(",", numbers), TextUtils.join(",", amounts),
                market.isEmpty() ? title : market, TextUtils.join(",", sessions), timing, host);
        // A retry count of -1 means Volley never resends the request, so one submit cannot place
        // the bets twice.
        request.setRetryPolicy(new DefaultRetryPolicy(0, -1, 1.0F));
        // Every submit creates a new request queue.
        Volley.newRequestQueue(host).add(request);
    }

    /** The server refused the bets: the bet list comes back so they can be changed or cancelled. */
    public void onFailure() {
        loadingView.setVisibility(View.GONE);
        // The bet lists are kept, so the same bets can be sent again.
        confirmView.setVisibility(View.VISIBLE);
    }

    public void close() {
        dismiss();
    }
}

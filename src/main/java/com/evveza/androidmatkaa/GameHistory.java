package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.apna555.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.click.MultiClickListener;
import app.listeners.ActionListener;
import app.ui.ActionClickListener;
import app.ui.AppConstants;
import app.ui.GameHistoryBackCallback;
import app.ui.BackgroundActivity;
import app.ui.GameHistoryAdapter;
import app.ui.HistoryAdapter;
import app.ui.ProgressDialogHelper;
import app.ui.SelectionAdapter;
import app.ui.SelectionItem;

/**
 * The user's bids ("type": main, starline, jackpot or all; "filter" win for winning bids only),
 * loaded a page at a time and filtered by game and market in a bottom sheet.
 */
public class GameHistory extends BackgroundActivity {
    /**
     * "" when the extra is absent, and it is still sent as the "type" parameter. The same holds
     * for filter.
     */
    public String type;
    public String filter;
    public ArrayList<String> markets = new ArrayList<>();
    public ArrayList<String> games = new ArrayList<>();
    public ArrayList<String> numbers = new ArrayList<>();
    public ArrayList<String> amounts = new ArrayList<>();
    public ArrayList<String> dates = new ArrayList<>();
    public ArrayList<String> sessions = new ArrayList<>();
    public ArrayList<String> statuses = new ArrayList<>();
    public ArrayList<String> results = new ArrayList<>();
    /**
     * The nine lists are parallel: index i of each is one bid, so they must always grow together
     * and in the same order.
     */
    public ArrayList<String> bidIds = new ArrayList<>();
    /** The next page to load. */
    public int page;
    /**
     * Turns false after the first empty page. After that no further page is requested.
     */
    public Boolean hasMore = true;
    /**
     * Guards against a second request while one is in flight. onScrolled fires again and again at
     * the end of the list.
     */
    public Boolean loading = false;
    /** A GameHistoryAdapter over the nine lists. */
    public HistoryAdapter historyAdapter;
    public RecyclerView historyList;
    public ProgressDialogHelper progressView;
    /** The filter sheet. */
    public View bottomSheet;
    public CheckBox singleDigitCheck;
    public CheckBox jodiCheck;
    public CheckBox singlePanaCheck;
    public CheckBox doublePanaCheck;
    public CheckBox triplePanaCheck;
    /** The game filters last applied; the boxes go back to them when the sheet is cancelled. */
    public boolean showSingleDigit = true;
    public boolean showJodi = true;
    public boolean showSinglePana = true;
    public boolean showDoublePana = true;
    public boolean showTriplePana = true;
    /** The games of the filters last applied, as the adapter filters by them. */
    public ArrayList<String> savedFilters = new ArrayList<>();
    /** The market list of the filter sheet. */
    public SelectionAdapter marketFilter;
    /** The markets last applied; empty for all markets. */
    public ArrayList<String> selectedMarkets = new ArrayList<>();
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().hasExtra("type") ? getIntent().getStringExtra("type") : "";
        filter = getIntent().hasExtra("filter") ? getIntent().getStringExtra("filter") : "";
        progressView = new ProgressDialogHelper(this);
        setContentView(R.layout.game_history);
        bottomSheet = findViewById(R.id.bottom_sheet);
        singleDigitCheck = findViewById(R.id.single_digit);
        jodiCheck = findViewById(R.id.jodi);
        singlePanaCheck = findViewById(R.id.single_pana);
        doublePanaCheck = findViewById(R.id.double_pana);
        triplePanaCheck = findViewById(R.id.triple_pana);
        marketFilter = new SelectionAdapter(new ArrayList<>());
        RecyclerView marketList = findViewById(R.id.markets);
        marketList.setLayoutManager(new LinearLayoutManager(this));
        marketList.setAdapter(marketFilter);
        findViewById(R.id.filter).setOnClickListener(view -> bottomSheet.setVisibility(View.VISIBLE));
        findViewById(R.id.cancel).setOnClickListener(new ActionClickListener(this, 7));
        findViewById(R.id.submit).setOnClickListener(new MultiClickListener(8, this));
        historyAdapter = new GameHistoryAdapter(markets, games, numbers, amounts, dates, sessions, statuses, results, bidIds);
        historyList = findViewById(R.id.recycler);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        historyList.setAdapter(historyAdapter);
        // The next page loads when the list is scrolled to its end.
        historyList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                // canScrollVertically(1) is false once the last row is shown. Repeated calls are
                // dropped by loadHistory's guard.
                if (!list.canScrollVertically(1)) {
                    loadHistory();
                }
            }
        });
        getOnBackPressedDispatcher().addCallback(this, new GameHistoryBackCallback(this));
        // LockScreen's answer needs nothing more from this screen.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        });
        // Page 0, the first one.
        loadHistory();
    }

    /** Leaves the screen once the back callback has stood aside. */
    public static void goBack(GameHistory screen) {
        // The dispatcher calls enabled callbacks first. If GameHistoryBackCallback were still
        // enabled, this would reach it again instead of leaving.
        screen.getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Loads the next page of bids with the applied filters and appends it; an empty page means
     * there is no more. Does nothing while a page is loading or after the last one.
     */
    public void loadHistory() {
        // A scroll during a load, or after an empty page, does nothing.
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        // Rebuilt from the applied flags on every page, so every page of one listing is asked with
        // the same games.
        savedFilters = new ArrayList<>();
        // All five flags on gives "single,jodi,singlepatti,doublepatti,triplepatti". Only jodi on
        // gives "jodi". Order follows these checks.
        if (showSingleDigit) {
            savedFilters.add("single");
        }
        if (showJodi) {
            savedFilters.add("jodi");
        }
        if (showSinglePana) {
            savedFilters.add("singlepatti");
        }
        if (showDoublePana) {
            savedFilters.add("doublepatti");
        }
        if (showTriplePana) {
            savedFilters.add("triplepatti");
        }
        progressView.show();
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.POST, AppConstants.BASE_URL + "bid-history",
                this::onHistory, new ActionListener(8, this)) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Null when no session is stored.
                params.put("session", getSharedPreferences("cuevasoft", 0).getString("session", null));
                params.put("type", type);
                params.put("filter", filter);
                // Decimal string of the page counter: "0" for the first request, then "1", "2"
                // after each good answer.
                params.put("page", String.valueOf(page));
                params.put("games", TextUtils.join(",", savedFilters));
                // An empty selection joins to "", which asks for all markets.
                params.put("markets", TextUtils.join(",", selectedMarkets));
                return params;
            }
        });
    }

    /**
     * A page of bids: data[] of {market, game, number, amount, date, session, status, result, id}, and
     * the markets of all the account's bids, which the filter sheet offers.
     */
    private void onHistory(String response) {
        progressView.dismiss();
        // Cleared before parsing, so a bad answer does not block later loads. page is not advanced
        // then, so the next scroll asks for the same page again.
        loading = false;
        try {
            JSONObject json = new JSONObject(response);
            JSONArray data = json.getJSONArray("data");
            // The market choices come from the first answer only; markets in later pages' answers
            // are not read.
            if (marketFilter.items.isEmpty()) {
                JSONArray all = json.getJSONArray("markets");
                for (int i = 0; i < all.length(); i++) {
                    marketFilter.items.add(new SelectionItem(all.getString(i), false));
                }
                marketFilter.notifyDataSetChanged();
            }
            for (int i = 0; i < data.length(); i++) {
                JSONObject bid = data.getJSONObject(i);
                markets.add(bid.getString("market"));
                games.add(bid.getString("game"));
                numbers.add(bid.getString("number"));
                amounts.add(bid.getString("amount"));
                dates.add(bid.getString("date"));
                sessions.add(bid.getString("session"));
                statuses.add(bid.getString("status"));
                results.add(bid.getString("result"));
                bidIds.add(bid.getString("id"));
            }
            // An empty page ends paging. A non-empty one keeps hasMore true even if it was the
            // last.
            hasMore = data.length() > 0;
            // Advanced only after a page parsed, so a failed page is not skipped.
            page++;
            historyAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            // Shows the server's error when the body is JSON. A body that is not JSON gets
            // showError with an object that has no fields.
            try {
                AppConstants.showError(this, new JSONObject(response));
            } catch (JSONException ex) {
                AppConstants.showError(this, new JSONObject());
            }
        }
    }

    /** After a relock, the session message's button opens the MPIN lock through lockScreenLauncher. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        return new app.ui.ClickDispatcher(this, 3, dialog);
    }
}

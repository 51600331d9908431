/*
 * Loads the user's wallet ledger. onCreate shows a progress dialog and queues a LedgerRequest to
 * the "ledger" endpoint, with an ActionListener and a ResultListener as its callbacks; showEntries
 * then builds the list rows from the four parallel lists it is given.
 */
package com.evveza.androidmatkaa;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;
import com.apna555.R;

import java.util.ArrayList;

import app.listeners.ActionListener;
import app.listeners.ResultListener;
import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.HistoryAdapter;
import app.ui.LedgerRequest;
import app.ui.ProgressDialogHelper;

/** The ledger of the user's wallet entries, loaded from the server. */
public class ledger extends BackgroundActivity {
    public ProgressDialogHelper loadingDialog;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ledger);
        recyclerView = findViewById(R.id.list);
        loadingDialog = new ProgressDialogHelper(this);
        loadingDialog.show();
        // The dialog is shown just before the request is queued, so it covers the whole wait for
        // the answer.
        Volley.newRequestQueue(this).add(new LedgerRequest(this, AppConstants.BASE_URL + "ledger",
                new ActionListener(20, this), new ResultListener(22, this)));
    }

    /** Lists the entries ActionListener read: the remark, the amount signed by its type ("credit" adds), the date. */
    public void showEntries(ArrayList<String> dates, ArrayList<String> amounts, ArrayList<String> remarks, ArrayList<String> types) {
        ArrayList<String> signed = new ArrayList<>();
        // The lists are read by the same index, so types must hold at least as many items as
        // amounts. Any type other than "credit" gets "-": amount "50" with type "debit" becomes
        // "-50".
        for (int i = 0; i < amounts.size(); i++) {
            signed.add(("credit".equalsIgnoreCase(types.get(i)) ? "+" : "-") + amounts.get(i));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter takes remarks, signed amounts and dates in that order, one row per index.
        recyclerView.setAdapter(new HistoryAdapter(remarks, signed, dates));
    }
}

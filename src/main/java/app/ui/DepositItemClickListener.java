package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** The receipt link of a deposit request row (kind 0): opens the uploaded receipt from the server. */
public final class DepositItemClickListener implements View.OnClickListener {
    public final DepositHistoryAdapter adapter;
    public final int position;
    public final int kind;

    public DepositItemClickListener(DepositHistoryAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Receipts are server paths such as "uploads/<file>".
        Uri receipt = Uri.parse(AppConstants.BASE_URL + adapter.receipts.get(position));
        // FLAG_ACTIVITY_NEW_TASK lets the adapter's context start the viewer even when it is not
        // an Activity. If no app can open the URL, startActivity throws ActivityNotFoundException.
        adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, receipt).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}

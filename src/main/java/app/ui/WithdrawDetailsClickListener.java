/*
 * Row click for WithdrawDetailsAdapter: it checks the row's radio button, shows a new progress
 * dialog on WithdrawDetails and sends that row's id to the "withdraw-details-default" endpoint.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.evveza.androidmatkaa.WithdrawDetails;

public final class WithdrawDetailsClickListener implements View.OnClickListener {
    public final WithdrawDetailsAdapter owner;
    public final WithdrawDetailsAdapter.ViewHolder holder;
    public final int position;

    public WithdrawDetailsClickListener(WithdrawDetailsAdapter owner, WithdrawDetailsAdapter.ViewHolder holder, int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.radioButton.setChecked(true);
        WithdrawDetailsAdapter owner = this.owner;
        Context context = owner.context;
        String id = owner.ids.get(position);
        // The adapter's context must be a WithdrawDetails, or this cast throws.
        WithdrawDetails details = (WithdrawDetails) context;

        // Each tap replaces the screen's progressDialog field with a fresh dialog.
        details.progressDialog = new ProgressDialogHelper(details);
        details.progressDialog.show();
        // Each tap builds its own request queue, which stops its threads once the request has
        // finished.
        RequestQueue queue = Volley.newRequestQueue(details.getApplicationContext());
        queue.addRequestFinishedListener(finished -> queue.stop());

        StringBuilder baseUrlBuilder = new StringBuilder();
        String url = baseUrlBuilder.append(AppConstants.BASE_URL).append("withdraw-details-default").toString();
        // The id comes from owner.ids at the position fixed when the listener was made.
        WithdrawDetailsRequest request = new WithdrawDetailsRequest(details, url, new WithdrawDetailsIdResponseListener(details), new WithdrawDetailsIdErrorListener(details), id);
        // Zero timeout, -1 retries and backoff 1.0: Volley retries only while its count stays at
        // or below the maximum, so the first failure goes straight to the error listener.
        request.setRetryPolicy(new DefaultRetryPolicy(0, -1, 1.0F));

        queue.add(request);
    }
}

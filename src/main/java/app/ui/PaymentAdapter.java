/*
 * Lists manual payment options for manual_deposit, one row per index across three parallel lists:
 * QR image URLs, UPI ids and bank details. Each row shows only the sections whose string at that
 * index is non-empty and hides the rest. The UPI copy button gets a CopyUpiClickListener bound to
 * the row's position. The row count comes from bankDetails, so the other two lists must be at
 * least as long.
 */
package app.ui;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import app.util.UiHelper;

import com.apna555.R;
import com.bumptech.glide.Glide;
import com.evveza.androidmatkaa.manual_deposit;

import java.util.ArrayList;

public final class PaymentAdapter extends RecyclerView.Adapter {
    /**
     * The three lists are replaced by the caller's lists in the constructor; index i of each list
     * describes the same payment option.
     */
    public ArrayList<String> qrUrls = new ArrayList<>();
    public ArrayList<String> upiIds = new ArrayList<>();
    public ArrayList<String> bankDetails = new ArrayList<>();
    /**
     * Used as the Glide load context.
     */
    public final Context context;
    public PaymentAdapter(manual_deposit activity, ArrayList paymentQrUrls, ArrayList paymentUpiIds, ArrayList paymentBankDetails) {
        context = activity;
        qrUrls = paymentQrUrls;
        upiIds = paymentUpiIds;
        bankDetails = paymentBankDetails;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = UiHelper.inflate(parent, R.layout.manual_payment, parent, false);
        return new PaymentViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        PaymentViewHolder viewHolder = (PaymentViewHolder) holder;

        // Handle UPI section
        if (!upiIds.get(position).equals("")) {
            viewHolder.upiText.setText(upiIds.get(position));
            viewHolder.upiView.setVisibility(View.VISIBLE);

            // A new listener is set on each bind and replaces the old one, so a recycled holder
            // copies the current row's UPI id.
            viewHolder.copyButton.setOnClickListener(new CopyUpiClickListener(this, position));
        } else {
            // GONE is set explicitly because a recycled holder may still show this section from an
            // earlier row.
            viewHolder.upiView.setVisibility(View.GONE);
        }

        // Handle Bank Details section
        if (!bankDetails.get(position).equals("")) {
            // Bank details are parsed as HTML, so tags in the string format the text. Compact mode
            // separates block elements with single line breaks.
            viewHolder.bankText.setText(Html.fromHtml(
                    bankDetails.get(position),
                    Html.FROM_HTML_MODE_COMPACT
            ));
            viewHolder.bankView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bankView.setVisibility(View.GONE);
        }

        // Handle QR Code section
        if (!qrUrls.get(position).equals("")) {
            // Glide loads the image asynchronously into the view, and a new load into the same
            // view replaces any earlier one.
            Glide.with(context)
                    .load(qrUrls.get(position))
                    .into(viewHolder.qrImage);
            viewHolder.qrView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.qrView.setVisibility(View.GONE);
        }
    }
    
    @Override
    public final int getItemCount() {
        // Row count comes from bankDetails; if qrUrls or upiIds were shorter, binding the extra
        // rows would throw IndexOutOfBoundsException.
        return bankDetails.size();
    }

    /**
     * Looks up the row's views once when the row is inflated, so each bind only sets text,
     * listeners, images and visibility.
     */
    public final class PaymentViewHolder extends RecyclerView.ViewHolder {
        public final TextView upiText;
        public final TextView bankText;
        public final TextView copyButton;
        public final LinearLayout upiView;
        public final LinearLayout qrView;
        public final LinearLayout bankView;
        public final ImageView qrImage;

        public PaymentViewHolder(View view) {
            super(view);
            upiText = view.findViewById(R.id.upi_id);
            upiView = view.findViewById(R.id.upi_view);
            qrView = view.findViewById(R.id.qr_view);
            bankView = view.findViewById(R.id.bank_view);
            copyButton = view.findViewById(R.id.copy);
            bankText = view.findViewById(R.id.bank_text);
            qrImage = view.findViewById(R.id.qr_image);
        }
    }
}

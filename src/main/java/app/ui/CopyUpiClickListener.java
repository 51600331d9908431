/*
 * Copies the UPI ID at the stored position in the PaymentAdapter's upiIds list to the system
 * clipboard under the label "UPI ID", then confirms with a toast.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

public final class CopyUpiClickListener implements View.OnClickListener {
    public final PaymentAdapter adapter;
    public final int position;

    public CopyUpiClickListener(PaymentAdapter paymentAdapter, int i) {
        this.adapter = paymentAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        PaymentAdapter paymentAdapter = this.adapter;
        ((ClipboardManager) paymentAdapter.context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("UPI ID", paymentAdapter.upiIds.get(this.position)));
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(paymentAdapter.context, "Copied to clipboard", 0).show();
    }
}

/*
 * Builds a new Dialog with the progress layout each time show() is called and keeps it in the
 * dialog field, which dismiss() then closes. Calling dismiss() before any show() finds the field
 * null and throws NullPointerException.
 */
package app.ui;

import android.app.Dialog;
import android.view.Window;

import com.airbnb.lottie.LottieAnimationView;
import com.apna555.R;

// Shows and hides a non-cancelable progress dialog over the given activity
public final class ProgressDialogHelper {
    
    public final androidx.appcompat.app.AppCompatActivity activity;
    /**
     * This field is replaced on each show(), so dismiss() closes only the most recent dialog.
     */
    public Dialog dialog;
    
    public ProgressDialogHelper(androidx.appcompat.app.AppCompatActivity activity) {
        this.activity = activity;
    }
    
    public final void dismiss() {
        dialog.dismiss();
    }
    
    public final void show() {
        dialog = new Dialog(activity);
        // It must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The dialog is not cancelable, so back presses do not close it; only dismiss() does.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.progress);
        LottieAnimationView anim = dialog.findViewById(R.id.lottie_view);
        dialog.show();
    }
}

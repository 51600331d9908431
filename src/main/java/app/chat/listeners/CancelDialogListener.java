package app.chat.listeners;

import android.content.DialogInterface;

import com.evveza.androidmatkaa.chatSystem.CategoryActivity;

/**
 * Dialog button handler that closes its CategoryActivity whatever button was pressed.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final CategoryActivity activity;

    public CancelDialogListener(CategoryActivity categoryActivity) {
        this.activity = categoryActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.finish();
    }
}

package app.chat.listeners;

import android.content.DialogInterface;

import com.evveza.androidmatkaa.chatSystem.CategoryActivity;

/**
 * Dialog button handler that finishes the CategoryActivity it was built with, whatever button was
 * pressed.
 */
public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final CategoryActivity activity;

    public FinishOnClickListener(CategoryActivity categoryActivity) {
        this.activity = categoryActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.finish();
    }
}

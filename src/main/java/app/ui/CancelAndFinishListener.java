/*
 * Dialog button handler that cancels the dialog and then finishes the activity held by the
 * FinishPrompt it was built with.
 */
package app.ui;

import android.content.DialogInterface;

public final class CancelAndFinishListener implements DialogInterface.OnClickListener {
    public final FinishPrompt owner;

    public CancelAndFinishListener(FinishPrompt owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        this.owner.activity.finish();
    }
}

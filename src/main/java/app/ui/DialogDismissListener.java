/*
 * Closes an AlertDialog when the view it is attached to is clicked.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;
    /**
     * Every value of action, including any value outside 0 to 6, reaches a dismiss call, so the
     * number passed in does not change what a click does.
     */
    public final int action;

    @Override
    public final void onClick(View view) {
        // Each case and the default run the same call, so a new action value needs no new case to
        // close the dialog.
        switch (action) {
            case 0 -> dialog.dismiss();
            case 1 -> dialog.dismiss();
            case 2 -> dialog.dismiss();
            case 3 -> dialog.dismiss();
            case 4 -> dialog.dismiss();
            case 5 -> dialog.dismiss();
            case 6 -> dialog.dismiss();
            default -> dialog.dismiss();
        }
    }

    public DialogDismissListener(AlertDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }
}

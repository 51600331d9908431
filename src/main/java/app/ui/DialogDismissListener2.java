/*
 * Dismisses a held AlertDialog on click. It carries an int action code chosen by its creator. The
 * switch has cases 0 through 12 plus a default, and each of them calls dismiss and returns, so any
 * code ends the same way.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

public final class DialogDismissListener2 implements View.OnClickListener {
    /**
     * Set once in the constructor and only used to pick a switch branch.
     */
    public final int action;
    public final AlertDialog dialog;

    /**
     * Arguments come dialog first, then code, the reverse of the field order.
     */
    public DialogDismissListener2(AlertDialog alertDialog, int i) {
        this.action = i;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        AlertDialog alertDialog = this.dialog;
        // For example, action 7 and action 40 both end in dismiss: 7 matches its own case, and 40
        // falls to default.
        switch (i) {
            case 0:
                alertDialog.dismiss();
                return;
            case 1:
                alertDialog.dismiss();
                return;
            case 2:
                alertDialog.dismiss();
                return;
            case 3:
                alertDialog.dismiss();
                return;
            case 4:
                alertDialog.dismiss();
                return;
            case 5:
                alertDialog.dismiss();
                return;
            case 6:
                alertDialog.dismiss();
                return;
            case 7:
                alertDialog.dismiss();
                return;
            case 8:
                alertDialog.dismiss();
                return;
            case 9:
                alertDialog.dismiss();
                return;
            case 10:
                alertDialog.dismiss();
                return;
            case 11:
                alertDialog.dismiss();
                return;
            case 12:
                alertDialog.dismiss();
                return;
            default:
                alertDialog.dismiss();
                return;
        }
    }
}

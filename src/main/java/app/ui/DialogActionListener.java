/*
 * Closes the AlertDialog it holds when the view is clicked. The action code given at construction
 * selects a switch case, but cases 0 to 10 and the default all just dismiss, so every code gives
 * the same result.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

public final class DialogActionListener implements View.OnClickListener {
    /**
     * Any int is accepted, and no value changes what onClick does.
     */
    public final int action;
    public final AlertDialog dialog;

    public DialogActionListener(AlertDialog alertDialog, int i) {
        this.action = i;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        AlertDialog alertDialog = this.dialog;
        // Giving one code its own behaviour means editing only its case. Codes outside 0 to 10,
        // negatives included, fall to default.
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
            default:
                alertDialog.dismiss();
                return;
        }
    }
}

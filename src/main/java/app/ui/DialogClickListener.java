package app.ui;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the given dialog on click, like {@link DialogActionListener}; the action code only tells
 * the instances apart.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int action;

    public DialogClickListener(AlertDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    /**
     * The view is ignored, and every instance dismisses its dialog whatever its action code.
     */
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

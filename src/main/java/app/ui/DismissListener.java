package app.ui;

import android.content.DialogInterface;

import com.evveza.androidmatkaa.deposit_money;

/** The "Close" button of deposit_money's payment message dialog: closes the dialog. */
public final class DismissListener implements DialogInterface.OnClickListener {
    public final deposit_money activity;

    public DismissListener(deposit_money activity) {
        this.activity = activity;
    }

    /**
     * Dismisses whichever button index arrives; the activity stays open.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

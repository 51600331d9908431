package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.ActivityHelpers;

import com.apna555.R;

import java.util.function.Function;

/**
 * The session dialog a screen shows when it comes back while the app is locked ({@link AppLock}):
 * {@code session_msg}, whose close button gets the screen's own dispatcher, which dismisses it
 * and opens LockScreen for a result.
 */
public final class SessionDialog {
    private SessionDialog() {
    }

    /** Shows the dialog when {@link AppLock#acquireLock()} holds; closeListener makes the dispatcher for it. */
    public static void showIfLocked(Activity activity, Function<AlertDialog, View.OnClickListener> closeListener) {
        if (!AppLock.acquireLock()) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.session_msg, null);
        AlertDialog dialog = ActivityHelpers.buildDialog(new AlertDialog.Builder(activity), view, false);
        view.findViewById(R.id.close).setOnClickListener(closeListener.apply(dialog));
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }
}

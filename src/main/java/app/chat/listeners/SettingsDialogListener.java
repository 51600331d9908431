/*
 * One handler class serves two dialogs, chosen by kind.
 */
package app.chat.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.ui.BackgroundActivity;

import com.evveza.androidmatkaa.chatSystem.CategoryActivity;
import com.evveza.androidmatkaa.deposit_money;

/**
 * Shared click listener for two dialogs:
 * kind 0 opens the app's system settings page from CategoryActivity,
 * any other kind cancels the dialog and closes deposit_money.
 */
public final class SettingsDialogListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final BackgroundActivity target;

    /**
     * kind must match the activity's real type. 0 requires a CategoryActivity and any other value
     * requires a deposit_money, or the cast in onClick throws ClassCastException.
     */
    public SettingsDialogListener(BackgroundActivity activity, int kind) {
        this.kind   = kind;
        this.target = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                Context context = (CategoryActivity) target;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package URI makes the settings page open on this app's own entry.
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
                break;
            }
            default: {
                Activity activity = (deposit_money) target;
                dialog.cancel();
                activity.finish();
                break;
            }
        }
    }
}

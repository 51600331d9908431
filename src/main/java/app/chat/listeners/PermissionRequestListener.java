/*
 * Dialog button handler that asks the system for the CategoryActivity's requiredPermissions.
 */
package app.chat.listeners;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.evveza.androidmatkaa.chatSystem.CategoryActivity;

public final class PermissionRequestListener implements DialogInterface.OnClickListener {
    public final CategoryActivity activity;

    public PermissionRequestListener(CategoryActivity categoryActivity) {
        this.activity = categoryActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        CategoryActivity categoryActivity = this.activity;
        String[] permissions = categoryActivity.requiredPermissions;
        // The result comes back to the activity's onRequestPermissionsResult with request code
        // 123, so that code must match what the activity checks.
        ActivityCompat.requestPermissions(categoryActivity, permissions, 123);
    }
}

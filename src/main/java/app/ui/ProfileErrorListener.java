package app.ui;

import android.widget.Toast;

import com.evveza.androidmatkaa.profile;

import net.Reply;
import net.RequestError;

/**
 * Any request failure is reported to the user as a connectivity problem, whatever its cause.
 */
public final class ProfileErrorListener implements Reply.ErrorListener {
    public final profile activity;

    public ProfileErrorListener(profile profile) {
        this.activity = profile;
    }

    @Override
    public final void onError(RequestError error) {
        error.printStackTrace();
        profile profile = this.activity;
        profile.loadingDialog.hideDialog();
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(profile, "Check your internet connection", 0).show();
    }
}

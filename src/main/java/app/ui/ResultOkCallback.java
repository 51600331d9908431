/*
 * Routes an activity result back to the screen that launched it. Kind 0 treats the target as
 * video_lang and any other kind as starline_timings. Each calls that screen's onResultOk only when
 * the result code is RESULT_OK.
 */
package app.ui;

import android.app.Activity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.evveza.androidmatkaa.starline_timings;
import com.evveza.androidmatkaa.video_lang;

public final class ResultOkCallback implements ActivityResultCallback {
    public final int kind;
    public final BackgroundActivity target;

    public ResultOkCallback(BackgroundActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object result) {
        // The target must be the screen that matches its kind, or the cast throws
        // ClassCastException.
        switch (kind) {
            case 0: {
                video_lang activity = (video_lang) target;
                ActivityResult scanResult = (ActivityResult) result;
                // Cancelled or other results are ignored.
                if (scanResult.getResultCode() == Activity.RESULT_OK) {
                    activity.onResultOk();
                }
                break;
            }
            default: {
                starline_timings activity = (starline_timings) target;
                ActivityResult scanResult = (ActivityResult) result;
                if (scanResult.getResultCode() == Activity.RESULT_OK) {
                    activity.onResultOk();
                }
                break;
            }
        }
    }
}

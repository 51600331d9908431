package app.ui;

import android.app.Application;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * Application holding the app lock state and the countdown started when the app is paused.
 */
public final class AppLock extends Application {
    /**
     * 1780 seconds, so the relock fires about 29 minutes and 40 seconds after a pause.
     */
    private static final long COUNTDOWN_SECONDS = 1780L;
    /**
     * The app starts locked, so the first entry must go through the unlock flow.
     */
    public static Boolean locked = true; // Start as locked
    public static Boolean lockHeld = false;
    public static final Handler lockHandler = new Handler();
    public static final RelockTask relockTask = new RelockTask();

    @Override
    public void onCreate() {
        super.onCreate();
        // The app leaves the foreground when its last screen stops and returns when one starts.
        ProcessLifecycleOwner.get().getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_STOP) onAppPaused();
            else if (event == Lifecycle.Event.ON_START) onAppResumed();
        });
    }

    public static void onAppResumed() {
        lockHandler.removeCallbacks(relockTask); // Remove if the user returns before timeout
        Log.i("SCCC", locked ? "App resumed - LOCKED" : "App resumed - NOT LOCKED");
    }

    public static void onAppPaused() {
        if (locked) return; // No need to re-lock if already locked
        // Only one pending relock is expected, because resuming cancels it through
        // removeCallbacks.
        lockHandler.postDelayed(relockTask, COUNTDOWN_SECONDS * 1000L);
        Log.i("SCCC", "App paused - Starting countdown");
    }

    /**
     * Returns true only to the first caller while the app is locked. Later callers get false until
     * setLocked(false) clears the hold.
     */
    public static Boolean acquireLock() {
        if (lockHeld) return false; // If already held elsewhere, deny access
        if (locked) lockHeld = true; // If app was locked, hold it
        return locked; // Return original state
    }

    public static void setLocked(Boolean value) {
        if (!value) lockHeld = false; // Release hold when unlocking
        locked = value;
    }
}

package app.ui;

/** Posted by {@link AppLock#onAppPaused()}: when the app stays away long enough, it locks again. */
public final class RelockTask implements Runnable {
    @Override
    public void run() {
        // Only sets the flag. Nothing is shown from here.
        AppLock.setLocked(Boolean.TRUE);
    }
}

package app.ui;

/**
 * A job of the legacy support chat that is under way while running is true; DispatchRunnable kind 10
 * clears the flag on the main thread when the job is over.
 */
public final class ChatTask {
    /**
     * Defaults to false, so a new task counts as not running.
     */
    public boolean running;
}

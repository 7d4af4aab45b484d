package app.progress;

/**
 * Shows the progress that a ProgressHolder reports; implemented by whoever hands it in.
 */
public abstract class ProgressUpdater {
    /** Cleared when the holder stops; the ticker reports only while it is set. */
    public volatile boolean running = true;

    public abstract void update(boolean running, int progress);
}

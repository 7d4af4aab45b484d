package app.progress;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Holds a progress value and runs a ProgressTicker on a timer, which hands each value to the
 * updater until the holder is stopped.
 */
public class ProgressHolder {
    ProgressUpdater updater;
    int progress = 0;
    private ScheduledExecutorService timer;

    public void start(ProgressUpdater updater, long periodMillis) {
        this.updater = updater;
        timer = Executors.newSingleThreadScheduledExecutor();
        timer.scheduleAtFixedRate(new ProgressTicker(this), 0, periodMillis, TimeUnit.MILLISECONDS);
    }

    public void stop() {
        updater.running = false;
        timer.shutdownNow();
    }
}

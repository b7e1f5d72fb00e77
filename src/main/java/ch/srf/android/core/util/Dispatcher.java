/*
 * Delays a task on a main-thread Handler. The pending flag records whether a run is queued, so
 * that dispatch can either keep that run or restart its delay.
 */
package ch.srf.android.core.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread after a delay.
 */
public class Dispatcher {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable task;
    private final long delayMillis;
    private boolean pending;

    private final Runnable runner = new Runnable() {
        @Override
        public void run() {
            // The flag is cleared before the task runs, so a dispatch made from inside the task
            // schedules a new run instead of being ignored.
            pending = false;
            task.run();
        }
    };

    public Dispatcher(Runnable task, long delayMillis) {
        this.task = task;
        this.delayMillis = delayMillis;
    }

    /**
     * Schedules the task; with restart a pending run is dropped and the delay starts again,
     * without it a pending run is kept.
     */
    public void dispatch(boolean restart) {
        if (pending && !restart) {
            return;
        }
        // The queued run is removed and posted again with the full delay; e.g. with a 300 ms
        // delay, dispatch(true) at 0 ms and again at 200 ms runs the task once, at 500 ms.
        handler.removeCallbacks(runner);
        pending = true;
        handler.postDelayed(runner, delayMillis);
    }
}

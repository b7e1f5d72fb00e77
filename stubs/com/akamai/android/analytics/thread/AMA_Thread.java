// Stand-in for the Akamai media analytics SDK (not served): a thread with a queue of tasks.
package com.akamai.android.analytics.thread;

import android.os.Handler;
import android.os.HandlerThread;

import com.akamai.android.analytics.sdkutils.AMA_Logger;

public class AMA_Thread extends HandlerThread {
    private Handler handler;

    public AMA_Thread(AMA_ThreadEventListener listener, String name, AMA_Logger logger) {
        super(name);
    }

    private synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(getLooper());
        }
        return handler;
    }

    public void triggerEventOnThread(Runnable task) {
        handler().post(task);
    }

    public void postDelayed(Runnable task, long delayMillis) {
        handler().postDelayed(task, delayMillis);
    }

    public void removeCallbacks(Runnable task) {
        handler().removeCallbacks(task);
    }

    /** Stops after the tasks queued so far. */
    public void requestStop() {
        quitSafely();
    }
}

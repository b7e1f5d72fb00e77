/*
 * Throws IllegalStateException when called on the main thread; a thread without a Looper gets null
 * from myLooper, which never equals the main Looper, so it passes.
 */
package ch.srf.android.core.util;

import android.os.Looper;

/**
 * Checks on the calling thread.
 */
public final class Assertion {

    private Assertion() {
    }

    public static void assertNotInMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("must not run on the main thread");
        }
    }
}

/*
 * Adds PendingIntent mutability flags: FLAG_IMMUTABLE on every call, and FLAG_MUTABLE only from
 * API level S on; below that the flags are returned unchanged.
 */
package ch.srf.android.core.util;

import android.app.PendingIntent;
import android.os.Build;

/**
 * Utility for intents (flags).
 */
public class IntentUtil {

    public static int combineWithImmutable(int flags) { return flags | PendingIntent.FLAG_IMMUTABLE; }
    public static int combineWithMutable(int flags) { return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? flags | PendingIntent.FLAG_MUTABLE : flags; }

}

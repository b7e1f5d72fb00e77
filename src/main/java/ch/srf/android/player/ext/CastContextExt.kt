/*
 * Two ways to get the shared cast context: one catches any exception, reports it and returns null;
 * the other lets it reach the caller.
 */
package ch.srf.android.player.ext

import android.content.Context
import ch.srf.android.network.ExceptionReporter
import com.google.android.gms.cast.framework.CastContext

/**
 * The shared cast context, or null when Cast is not available on this device (no Google Play
 * services, say); the failure is reported.
 */
fun getCastContextOrNull(context: Context, exceptionReporter: ExceptionReporter): CastContext? =
    try {
        CastContext.getSharedInstance(context)
    } catch (e: Exception) {
        exceptionReporter.record(e)
        null
    }

/**
 * Throws wherever the shared instance cannot be created.
 */
fun Context.getCastContext(): CastContext = CastContext.getSharedInstance(this)

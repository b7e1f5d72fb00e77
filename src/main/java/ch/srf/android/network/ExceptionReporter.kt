/*
 * Single-method callback interface, so a lambda can be passed to receive caught throwables.
 */
package ch.srf.android.network

fun interface ExceptionReporter {
    fun record(e: Throwable)
}

package ch.srf.android.data.util

/**
 * A wrapper for data that has additional metadata.
 */
@Deprecated("")
sealed class Result<out T>

/*
 * Pairs an app name with a user-agent held as a plain String.
 */
package ch.srf.android.tracking.metadata

data class WebtrekkAppMetaData(
    val appName: String,
    val userAgent: String
)

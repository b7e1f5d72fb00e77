/*
 * Holds the environment id, host and site name; MappClient reads envId and siteName.
 */
package ch.srf.android.tracking.mapp

data class MappConfig(
    val envId: String,
    val host: String,
    val siteName: String,
)

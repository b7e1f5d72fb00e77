/*
 * Holds an alert's final display content, with blank optional texts already turned into null.
 */
package ch.srf.android.data.source.config

data class InfoAlert(
    val title: String,
    val message: String,
    val link: DisplayableUrl?,
    val dismissText: String?,
    val quitsApp: Boolean,
)

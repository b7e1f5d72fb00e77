/*
 * Maps the info alert JSON: title and message are required; links, dismiss text and quitting are
 * optional.
 */
package ch.srf.android.data.source.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InfoAlertConfig(
    val title: String,
    val message: String,
    val openUrlText: String? = null,
    val url: String? = null,
    val dismissText: String? = null,
    val quitsApp: Boolean = false,
)

/*
 * Holds an info alert's texts, its url and the quitsApp flag.
 */
package ch.srf.sport.config.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InfoAlert(
    val title: String,
    val message: String,
    val openUrlText: String,
    val url: String,
    val dismissText: String,
    val quitsApp: Boolean,
)

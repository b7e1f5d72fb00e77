/*
 * Holds a sport key and its ordered template pages, read from JSON through a generated adapter.
 */
package ch.srf.sport.config.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SportTemplate(val sportKey: String,
    val pages: List<SportTemplatePage>)

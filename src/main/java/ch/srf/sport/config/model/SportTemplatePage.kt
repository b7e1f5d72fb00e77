/*
 * Holds one page's title and key; isSelected defaults to false.
 */
package ch.srf.sport.config.model

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class SportTemplatePage(val title: String, val key: String, val isSelected: Boolean = false)

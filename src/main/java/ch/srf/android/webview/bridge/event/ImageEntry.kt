/*
 * Holds one image entry with a required index and url and nine optional text fields that default
 * to null; Moshi generates its JSON adapter.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageEntry(
    val index: Int,
    val url: String,
    val title: String? = null,
    val alt: String? = null,
    val description: String? = null,
    val source: String? = null,
    val sourceUrl: String? = null,
    val sourceUrn: String? = null,
    val link: String? = null,
    val linkUrl: String? = null,
    val linkUrn: String? = null
)

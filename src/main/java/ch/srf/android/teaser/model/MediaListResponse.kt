/*
 * A Moshi-generated adapter reads the JSON response's mediaList array into IlMediaTeaser items.
 */
package ch.srf.android.teaser.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaListResponse (
        val mediaList: List<IlMediaTeaser>
)

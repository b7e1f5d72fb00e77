/*
 * A topic record with a required UUID id and title, plus an optional url that defaults to null.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class AronTopic(
        @Json(name = "id") val id: UUID,
        @Json(name = "title") val title: String,
        @Json(name = "url") val url: String? = null
)

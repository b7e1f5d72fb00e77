/*
 * Wrapper whose article, video and audio entries are all nullable and default to null, so a JSON
 * object may hold any combination of them or none.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AronMobileTeaserContainer(
    @Json(name = "article") val article: AronMobileTeaserContainerArticle? = null,
    @Json(name = "video") val video: AronMobileTeaserContainerVideo? = null,
    @Json(name = "audio") val audio: AronMobileTeaserContainerAudio? = null,
)

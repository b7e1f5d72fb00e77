/*
 * Holds a nullable list of slides that defaults to an empty mutable list when the key is absent.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AronVisualRadioSlideshow(
    @Json(name = "slides") val slides: List<AronVisualRadioSlide>? = mutableListOf()
)

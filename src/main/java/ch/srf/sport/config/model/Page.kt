package ch.srf.sport.config.model

import ch.srf.android.network.UrnResource
import com.squareup.moshi.JsonClass

/**
 * isLight defaults to false when the JSON omits it, while urn may be null.
 */
@JsonClass(generateAdapter = true)
data class Page(
    val title: String,
    val urn: UrnResource?,
    val isLight: Boolean = false,
)

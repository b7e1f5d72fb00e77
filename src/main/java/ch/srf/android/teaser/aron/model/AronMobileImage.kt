/*
 * An image reference: a required id string paired with a required provider value.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AronMobileImage(
        @Json(name = "id")
        val id: String,

        @Json(name = "provider")
        val provider: AronImageProvider
)

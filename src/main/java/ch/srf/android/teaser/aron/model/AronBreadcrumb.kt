/*
 * Models a breadcrumb with required name and url strings and an optional urn that defaults to null
 * when it is absent from the JSON.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AronBreadcrumb(

    @Json(name = "name")
    val name: kotlin.String,

    @Json(name = "url")
    val url: kotlin.String,

    @Json(name = "urn")
    val urn: AronRadioEpisodeAssetUrn? = null

)

/*
 * Holds the sharing settings of a radio episode part: an enabled flag and five URLs, all required
 * and non-null, with a Moshi-generated JSON adapter.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AronRadioEpisodePartSharingInfo(

    @Json(name = "isEnabled")
    val isEnabled: Boolean,

    @Json(name = "seoUrl")
    val seoUrl: String,

    @Json(name = "facebookUrl")
    val facebookUrl: String,

    @Json(name = "twitterUrl")
    val twitterUrl: String,

    @Json(name = "whatsappUrl")
    val whatsappUrl: String,

    @Json(name = "mailUrl")
    val mailUrl: String

)

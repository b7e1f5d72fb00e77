/*
 * Models a notification style payload parsed from JSON: a required style type plus optional
 * picture URL, text and inbox strings.
 */
package ch.srf.android.push.notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushStyle(
    @Json(name = "type") val type: PushStyleType,
    @Json(name = "big_picture") val bigPicture: String? = null,
    @Json(name = "big_text") val bigText: String? = null,
    @Json(name = "inbox") val inbox: String? = null
)

/*
 * Models one player setting as a key-value pair, where the key must match one of a fixed set of
 * JSON names and the value is a string.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILPlayerProperty(
  @Json(name = "key") val key: Key,
  @Json(name = "value") val value: String
) {

  enum class Key constructor(private val value: String) {

    @Json(name = "iFrameUrl")
    I_FRAME_URL("iFrameUrl"),

    @Json(name = "playerUrl")
    PLAYER_URL("playerUrl"),

    @Json(name = "playerRelativeIconImageUrl")
    PLAYER_RELATIVE_ICON_IMAGE_URL("playerRelativeIconImageUrl"),

    @Json(name = "playerWidth")
    PLAYER_WIDTH("playerWidth"),

    @Json(name = "playerHeight")
    PLAYER_HEIGHT("playerHeight")
  }
}

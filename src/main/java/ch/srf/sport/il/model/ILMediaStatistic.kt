/*
 * Models statistics for one media item as a Moshi-mapped data class with four required fields and
 * an optional social count list that defaults to null. The nested enums are read and written by
 * their @Json names. generateAdapter makes Moshi's code generator supply
 * ILMediaStatisticJsonAdapter, which reads and writes this class.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
  generateAdapter = true,
)
public data class ILMediaStatistic(
  @Json(
    name = "id",
  )
  public val id: String,
  @Json(
    name = "mediaType",
  )
  public val mediaType: MediaType,
  @Json(
    name = "vendor",
  )
  public val vendor: Vendor,
  @Json(
    name = "urn",
  )
  public val urn: String,
  @Json(
    name = "socialCountList",
  )
  public val socialCountList: List<ILSocialCountEntry>? = null,
) {
  public enum class MediaType(
    private val `value`: String,
  ) {
    @Json(
      name = "AUDIO",
    )
    AUDIO("AUDIO"),
    @Json(
      name = "VIDEO",
    )
    VIDEO("VIDEO"),
  }

  public enum class Vendor(
    private val `value`: String,
  ) {
    @Json(
      name = "SRF",
    )
    SRF("SRF"),
    @Json(
      name = "RTR",
    )
    RTR("RTR"),
    @Json(
      name = "RTS",
    )
    RTS("RTS"),
    @Json(
      name = "RSI",
    )
    RSI("RSI"),
    @Json(
      name = "SWI",
    )
    SWI("SWI"),
    @Json(
      name = "SSATR",
    )
    SSATR("SSATR"),
  }
}

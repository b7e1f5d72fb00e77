/*
 * Holds eight optional display fields, each defaulting to null, which Moshi reads and writes by
 * their JSON names.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Tells Moshi to use the generated ILPropertiesJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
data class ILProperties(
  @Json(name = "title")
  val title: String? = null,
  @Json(name = "description")
  val description: String? = null,
  @Json(name = "label")
  val label: String? = null,
  @Json(name = "hasDetailPage")
  val hasDetailPage: Boolean? = null,
  @Json(name = "link")
  val link: ILLink1? = null,
  @Json(name = "pickRandomElement")
  val pickRandomElement: Boolean? = null,
  @Json(name = "imageUrl")
  val imageUrl: String? = null,
  @Json(name = "imageFocalPoint")
  val imageFocalPoint: ILImageFocalPoint? = null,
)

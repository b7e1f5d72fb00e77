package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only "name" is required. A missing or null value for any other field gives null.
 */
@JsonClass(generateAdapter = true)
data class ILPresenter(
    /**
     * Presenter name.
     */
    @Json(name = "name") val name: String,
    /**
     * Link to presenter's show overview.
     */
    @Json(name = "url") val url: String? = null,
    /**
     * URL of presenter image.
     */
    @Json(name = "imageUrl") val imageUrl: String? = null,
    /**
     * Title of the presenter image.
     */
    @Json(name= "imageTitle") val imageTitle: String? = null,
    /**
     * Image copyright holder (e.g. zVg).
     */
    @Json(name = "imageCopyright") val imageCopyright: String? = null
)

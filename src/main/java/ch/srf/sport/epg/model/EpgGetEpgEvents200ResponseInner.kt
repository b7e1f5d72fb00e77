package ch.srf.sport.epg.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * EpgEvent model data class
 */
@JsonClass(generateAdapter = true)
data class EpgGetEpgEvents200ResponseInner(
    @Json(name = "channel") val channel: String,
    @Json(name = "date") val date: java.time.OffsetDateTime,
    @Json(name = "endDate") val endDate: java.time.OffsetDateTime,
    @Json(name = "title") val title: String,
    @Json(name = "subTitle") val subTitle: String? = null,
    @Json(name = "assetId") val assetId: String? = null,
    @Json(name = "vodUrn") val vodUrn: String? = null,
    @Json(name = "remark") val remark: String? = null
)

package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// region IL Analytics Data

@JsonClass(generateAdapter = true)
data class ILAnalyticsData(
    @Json(name = "srgPrId") val srgPrId: String? = null,
    @Json(name = "nsStEp") val nsStEp: String? = null,
    @Json(name = "srgPlid") val srgPlid: String? = null,
    @Json(name = "nsStPl") val nsStPl: String? = null,
    @Json(name = "nsStPr") val nsStPr: String? = null,
    @Json(name = "nsStTy") val nsStTy: String? = null,
    @Json(name = "nsStCi") val nsStCi: String? = null,
    @Json(name = "nsStEl") val nsStEl: String? = null,
    @Json(name = "nsStCl") val nsStCl: String? = null,
    @Json(name = "nsStSl") val nsStSl: String? = null,
    @Json(name = "nsStDt") val nsStDt: String? = null,
    @Json(name = "nsStDdt") val nsStDdt: String? = null,
    @Json(name = "nsStTdt") val nsStTdt: String? = null,
    @Json(name = "nsStTm") val nsStTm: String? = null,
    @Json(name = "nsStTep") val nsStTep: String? = null,
    @Json(name = "srgMgeobl") val srgMgeobl: String? = null,
    @Json(name = "nsStLi") val nsStLi: String? = null,
    @Json(name = "nsStTp") val nsStTp: String? = null,
    @Json(name = "nsStCn") val nsStCn: String? = null,
    @Json(name = "nsStCt") val nsStCt: String? = null,
    @Json(name = "nsStPn") val nsStPn: String? = null,
    @Json(name = "nsStStc") val nsStStc: String? = null,
    @Json(name = "nsStSt") val nsStSt: String? = null,
    @Json(name = "nsStTpr") val nsStTpr: String? = null,
    @Json(name = "nsStEn") val nsStEn: String? = null,
    @Json(name = "nsStGe") val nsStGe: String? = null,
    @Json(name = "nsStIa") val nsStIa: String? = null,
    @Json(name = "nsStCe") val nsStCe: String? = null,
    @Json(name = "nsStCdm") val nsStCdm: String? = null,
    @Json(name = "nsStCmt") val nsStCmt: String? = null,
    @Json(name = "srgUnit") val srgUnit: String? = null,
    @Json(name = "srgC1") val srgC1: String? = null,
    @Json(name = "srgC2") val srgC2: String? = null,
    @Json(name = "srgC3") val srgC3: String? = null,
    @Json(name = "srgWo") val srgWo: String? = null,
    @Json(name = "srgMqual") val srgMqual: String? = null,
    @Json(name = "srgMpres") val srgMpres: String? = null,
    @Json(name = "srgEnc") val srgEnc: String? = null,
    @Json(name = "srgTvId") val srgTvId: String? = null,
    @Json(name = "srgTvsvizzera") val srgTvsvizzera: String? = null,
    @Json(name = "srgAodPrid") val srgAodPrid: String? = null,
    @Json(name = "srgFullLength") val srgFullLength: String? = null,
)

// endregion

package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A channel with one page of its programmes; next is the link to the following page.
 */
@JsonClass(generateAdapter = true)
data class ILProgramListComposition(
    @Json(name = "channel") val channel: ILChannel,
    @Json(name = "next") val next: String? = null,
    @Json(name = "programList") val programList: List<ILProgram>? = null,
)

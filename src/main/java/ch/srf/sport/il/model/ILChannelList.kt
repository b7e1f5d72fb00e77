/*
 * Holds the optional channel array that JSON carries under channelList.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILChannelList(
    @Json(name = "channelList") val channelList: List<ILChannel>? = null
)

/*
 * One page of songs plus a next value; both fields default to null when absent.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILSongList(
    @Json(name = "next")
    val next: String? = null,
    @Json(name = "songList")
    val songList: List<ILSong>? = null,
)

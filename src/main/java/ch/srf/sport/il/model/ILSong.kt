/*
 * Describes a played song: whether it is playing now, its date with offset, its title and its
 * artist. Duration and cd are optional and default to null when absent.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class ILSong(
    @Json(name = "isPlayingNow")
    val isPlayingNow: Boolean,
    @Json(name = "date")
    val date: OffsetDateTime,
    @Json(name = "title")
    val title: String,
    @Json(name = "artist")
    val artist: ILArtist,
    @Json(name = "duration")
    val duration: Int? = null,
    @Json(name = "cd")
    val cd: ILCd? = null)

/*
 * Lists the source systems an event may come from, each serialized under its JSON name and printed
 * as that name by toString. The companion's decode and encode convert loosely typed values.
 */
package ch.srf.sport.event.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Locale

@JsonClass(generateAdapter = false)
enum class EventSys(val value: String) {

    @Json(name = "LiveScheduler")
    LIVE_SCHEDULER("LiveScheduler"),

    @Json(name = "Cesim")
    CESIM("Cesim"),

    @Json(name = "LSVE")
    LSVE("LSVE"),

    @Json(name = "SCS")
    SCS("SCS");

    override fun toString(): String = value

    companion object {
        /**
         * Matches by identity or by case-insensitive name, so "cesim" gives CESIM; null or
         * unmatched input gives null.
         */
        fun decode(data: Any?): EventSys? = data?.let {
            val toString = it.toString()
            val toLowerCase = toString.lowercase(Locale.ROOT)
            values().find {
                data === it || it.toString().lowercase(Locale.ROOT) == toLowerCase
            }
        }

        fun encode(data: Any?) = if (data is EventSys) data.toString() else null
    }
}

/*
 * Lists the systems that can export an event, each carrying its exact JSON string through @Json
 * and toString. Companion helpers convert between loose input and those strings.
 */
package ch.srf.sport.event.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * System that exported an event.
 *
 * Values: LiveScheduler,Cesim,LSVE,SCS,EPG
 */

@JsonClass(generateAdapter = false)
enum class EventExportSytems(val value: String) {

    @Json(name = "LiveScheduler")
    LIVE_SCHEDULER("LiveScheduler"),

    @Json(name = "Cesim")
    CESIM("Cesim"),

    @Json(name = "LSVE")
    LSVE("LSVE"),

    @Json(name = "SCS")
    SCS("SCS"),

    @Json(name = "EPG")
    EPG("EPG");

    override fun toString(): String = value

    companion object {
        /**
         * Matches case-insensitively against toString, so "epg" gives EPG; unmatched or null input
         * yields null.
         */
        fun decode(data: Any?): EventExportSytems? = if (data != null) {
            val normalizedData = data.toString().lowercase()

            values().firstOrNull {
                data == it || normalizedData == it.toString().lowercase()
            }
        }
        else null

        fun encode(data: Any?): String? = if (data is EventExportSytems) data.toString() else null
    }
}

/*
 * Holds one Mapp event's source, name, value and type as optional strings, all defaulting to null,
 * for Moshi JSON conversion.
 */
package ch.srf.android.tracking.service

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class MappEventData(
    val event_source: String? = null,
    val event_name: String? = null,
    val event_value: String? = null,
    val event_type: String? = null,
)

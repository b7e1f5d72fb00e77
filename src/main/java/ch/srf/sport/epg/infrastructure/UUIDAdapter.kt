/*
 * Moshi adapter mapping UUID to and from its hyphenated string.
 */
package ch.srf.sport.epg.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.UUID

class UUIDAdapter {

    @FromJson
    fun fromJson(s: String): UUID {
        // Text not in UUID form throws IllegalArgumentException.
        return UUID.fromString(s)
    }

    @ToJson
    fun toJson(uuid: UUID): String {
        // Writes lowercase hex digits.
        return uuid.toString()
    }
}

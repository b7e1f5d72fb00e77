/*
 * Moshi adapter mapping UUID to its hyphenated string form; malformed input makes UUID.fromString
 * throw IllegalArgumentException.
 */
package ch.srf.sport.event.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.UUID

class UUIDAdapter {
    @FromJson
    fun fromJson(s: String): UUID {
        return UUID.fromString(s)
    }

    @ToJson
    fun toJson(uuid: UUID): String {
        return uuid.toString()
    }
}

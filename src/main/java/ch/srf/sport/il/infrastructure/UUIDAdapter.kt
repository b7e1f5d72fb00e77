package ch.srf.sport.il.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.UUID

/**
 * Object adapter to be used with Moshi to convert json values to [UUID] objects
 */
class UUIDAdapter {
    @ToJson
    fun toJson(value: UUID): String = value.toString()

    /**
     * Expects the hyphenated 8-4-4-4-12 form; toString always writes it in lowercase.
     */
    @FromJson
    fun fromJson(value: String): UUID = UUID.fromString(value)
}

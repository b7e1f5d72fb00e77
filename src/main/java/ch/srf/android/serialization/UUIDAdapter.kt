/*
 * Moshi adapter that stores a UUID as its string form. UUID.fromString throws
 * IllegalArgumentException on invalid text.
 */
package ch.srf.android.serialization

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.UUID

object UUIDAdapter {
    @FromJson
    fun fromJson(s: String): UUID = UUID.fromString(s)

    @ToJson
    fun toJson(uuid: UUID): String = uuid.toString()
}

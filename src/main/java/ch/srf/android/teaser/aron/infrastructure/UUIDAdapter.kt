/*
 * Converts UUID to and from its canonical string form. UUID.fromString throws
 * IllegalArgumentException for text that is not a hyphenated UUID.
 */
package ch.srf.android.teaser.aron.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.UUID

/**
 * Type adapter for UUID.
 */
class UUIDAdapter {
    @FromJson
    fun fromJson(s: String): UUID =
        UUID.fromString(s)

    @ToJson
    fun toJson(uuid: UUID): String =
        uuid.toString()
}

/*
 * Moshi adapter turning byte arrays into JSON strings and back.
 */
package ch.srf.android.teaser.aron.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Object adapter to be used with Moshi to convert json values to [ByteArray], written as a UTF-8
 * String
 */
class ByteArrayAdapter {
    /**
     * Decodes as UTF-8; invalid byte sequences become replacement characters.
     */
    @ToJson
    fun toJson(data: ByteArray): String = String(data)

    @FromJson
    fun fromJson(data: String): ByteArray = data.toByteArray()
}

/*
 * Moshi adapter mapping BigInteger to and from its decimal string form.
 */
package ch.srf.sport.epg.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigInteger

class BigIntegerAdapter {
    @FromJson
    fun fromJson(value: String): BigInteger {
        // Malformed text throws NumberFormatException.
        return BigInteger(value)
    }

    @ToJson
    fun toJson(value: BigInteger): String {
        return value.toString()
    }
}

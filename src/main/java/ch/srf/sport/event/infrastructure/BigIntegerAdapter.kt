/*
 * Moshi adapter mapping BigInteger to and from a decimal JSON string; unparsable text throws
 * NumberFormatException.
 */
package ch.srf.sport.event.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigInteger

class BigIntegerAdapter {
    @FromJson
    fun fromJson(value: String): BigInteger {
        return value.toBigInteger()
    }

    @ToJson
    fun toJson(value: BigInteger): String {
        return value.toString()
    }
}

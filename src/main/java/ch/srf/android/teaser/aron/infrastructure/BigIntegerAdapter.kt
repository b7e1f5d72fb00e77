/*
 * Moshi adapter that carries BigInteger values as JSON strings of decimal digits.
 */
package ch.srf.android.teaser.aron.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigInteger

/**
 * Object adapter to be used with Moshi to convert json values to [BigInteger] objects
 */
class BigIntegerAdapter {
    /**
     * Writes 42, for example, as the string "42", never in exponent form.
     */
    @ToJson
    fun toJson(value: BigInteger): String = value.toString()

    /**
     * Only whole numbers are accepted; "1.5" throws NumberFormatException.
     */
    @FromJson
    fun fromJson(value: String) = BigInteger(value)
}

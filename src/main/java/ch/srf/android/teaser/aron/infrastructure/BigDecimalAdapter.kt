package ch.srf.android.teaser.aron.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal

/**
 * Object adapter to be used with Moshi to convert json values to [BigDecimal] objects
 */
class BigDecimalAdapter {
    /**
     * toPlainString avoids exponent notation; for example 1E+3 is written as "1000".
     */
    @ToJson
    fun toJson(value: BigDecimal): String = value.toPlainString()

    /**
     * Reads the value from a string; text that is not a number throws NumberFormatException.
     */
    @FromJson
    fun fromJson(value: String) = BigDecimal(value)
}

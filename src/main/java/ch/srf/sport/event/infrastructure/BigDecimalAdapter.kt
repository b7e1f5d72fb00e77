/*
 * Moshi adapter mapping BigDecimal to a JSON string; toPlainString writes 1E+3 as "1000", never in
 * exponent form.
 */
package ch.srf.sport.event.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal

class BigDecimalAdapter {
    @FromJson
    fun fromJson(value: String): BigDecimal {
        return value.toBigDecimal()
    }

    @ToJson
    fun toJson(value: BigDecimal): String {
        return value.toPlainString()
    }
}

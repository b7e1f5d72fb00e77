/*
 * Holds one shared Moshi.Builder with eight custom adapters registered in init, plus a Moshi
 * instance built from it on first access.
 */
package ch.srf.android.teaser.aron.infrastructure

import com.squareup.moshi.Moshi

object Serializer {
    @JvmStatic
    val moshiBuilder: Moshi.Builder

    @JvmStatic
    val moshi: Moshi by lazy {
        moshiBuilder.build()
    }

    init {
        moshiBuilder = Moshi.Builder()
            .add(OffsetDateTimeAdapter())
            .add(LocalDateTimeAdapter())
            .add(LocalDateAdapter())
            .add(UUIDAdapter())
            .add(ByteArrayAdapter())
            .add(URIAdapter())
            .add(BigDecimalAdapter())
            .add(BigIntegerAdapter())
    }
}

package ch.srf.sport.il.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.net.URI

/**
 * Object adapter to be used with Moshi to convert json values to [URI] objects
 */
class URIAdapter {
    @ToJson
    fun toJson(value: URI): String = value.toString()

    /**
     * URI.create throws IllegalArgumentException on bad syntax, not URISyntaxException.
     */
    @FromJson
    fun fromJson(value: String): URI = URI.create(value)
}

/*
 * Moshi adapter that stores a URI as its string form. URI.create throws IllegalArgumentException
 * on malformed text.
 */
package ch.srf.android.serialization

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.net.URI

object URIAdapter {
    @FromJson
    fun fromJson(s: String): URI = URI.create(s)

    @ToJson
    fun toJson(uri: URI): String = uri.toString()
}

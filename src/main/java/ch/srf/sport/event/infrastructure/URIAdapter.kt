/*
 * Moshi adapter mapping URI to its string form; URI.create throws IllegalArgumentException on
 * invalid syntax.
 */
package ch.srf.sport.event.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.net.URI

class URIAdapter {
    @FromJson
    fun fromJson(s: String): URI {
        return URI.create(s)
    }

    @ToJson
    fun toJson(uri: URI): String {
        return uri.toString()
    }
}

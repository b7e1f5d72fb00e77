/*
 * Moshi adapter mapping java.net.URI to and from its string form.
 */
package ch.srf.sport.epg.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.net.URI

class URIAdapter {

    @FromJson
    fun fromJson(s: String): URI {
        // URI.create throws IllegalArgumentException on invalid syntax.
        return URI.create(s)
    }

    @ToJson
    fun toJson(uri: URI): String {
        return uri.toString()
    }
}

/*
 * Converts java.net.URI to and from its string form. URI.create throws IllegalArgumentException
 * for text that breaks URI syntax.
 */
package ch.srf.android.teaser.aron.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.net.URI

/**
 * Type adapter for URI.
 */
class URIAdapter {
    @FromJson
    fun fromJson(s: String): URI =
        URI.create(s)

    @ToJson
    fun toJson(uri: URI): String =
        uri.toString()
}

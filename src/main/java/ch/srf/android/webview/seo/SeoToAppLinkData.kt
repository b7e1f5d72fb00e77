/*
 * Turns a web URL into app link data by sending a HEAD request through the SEO-qualified
 * OkHttpClient and reading the main-entity URN and title headers, plus the URL's own anchor query
 * parameter. toSrfUrnResource then checks the urn scheme and classifies the rest with buildSrgNss.
 * The call runs on the IO dispatcher, so callers may suspend from the main thread.
 */
package ch.srf.android.webview.seo

import android.net.Uri

import ch.srf.android.network.PlayNss
import ch.srf.android.network.SrfNss
import ch.srf.android.network.SwissTxtNss
import ch.srf.android.network.UrnResource
import ch.srf.android.network.buildSrgNss

import java.net.URI
import java.net.URL

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

import timber.log.Timber

class SeoToAppLinkData @Inject constructor(
    @SeoOkHttpClient private val httpClient: OkHttpClient
) {
    companion object {
        private const val URN_HEADER_NAME = "X-Main-Entity-Urn"
        private const val TITLE_HEADER_NAME = "X-Main-Entity-Title"
        private const val ANCHOR_QUERY_PARAM_NAME = "anchor"
    }

    // Reads the app link data from the headers of a HEAD request; null on any failure.
    suspend operator fun invoke(url: URL): AppLinkData? = withContext(Dispatchers.IO) {
        // HEAD suffices because only response headers are read, never a body.
        val request = Request.Builder()
                .url(url)
                .head()
                .build()

        try {
            // use closes the response even when the block throws or returns early.
            httpClient.newCall(request).execute().use { response ->
                when {
                    response.isSuccessful -> {
                        val urn = response.headers[URN_HEADER_NAME]
                            ?: ""
                        val title: String? = response.headers[TITLE_HEADER_NAME]

                        // The anchor comes from the requested URL, not the response, and is null
                        // when the query lacks it.
                        val anchor: String? = Uri.parse(url.toString()).getQueryParameter(ANCHOR_QUERY_PARAM_NAME)
                        return@withContext AppLinkData(
                            urn.toSrfUrnResource(),
                            title, anchor
                        )
                    }
                    else -> {
                        // Throwing here routes non-2xx responses into the same catch as network
                        // errors.
                        error("Unexpected response code: ${response.code}")
                    }
                }
            }
        } catch(e: Exception) {
            Timber.e("Failed to fetch SEO data for URL ${url}: ${e.message}")
            return@withContext null
        }
    }
}

fun String.toSrfUrnResource(): UrnResource.Srf {
    // For example, urn:a:b has scheme urn and specific part a:b; any other scheme, or a string URI
    // cannot parse, throws, and invoke turns that into null.
    val urnSpecificPart = URI(this).let {
        require( it.scheme == "urn" ) { "Scheme must be 'urn': $it" }
        it.schemeSpecificPart
    }
    val nss = urnSpecificPart.buildSrgNss()
    return when(nss) {
        is SrfNss.Cms, is SrfNss.Meteo -> UrnResource.Srf(nss)
        is SwissTxtNss.Results, is SwissTxtNss.Live, is SwissTxtNss.Special -> UrnResource.SwissTxt(nss)
        is PlayNss.PlayLivestreamNss, is PlayNss.PlayVideoNss, is PlayNss.PlayAudioNss, is PlayNss.SwissTxtPlayVideoNss, is PlayNss.SwissTxtPlayAudioNss -> UrnResource.Play(nss)
    } as UrnResource.Srf
}

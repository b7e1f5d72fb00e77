/*
 * Converts between sports web view URLs and SwissTxt URNs in both directions. getSwissTxtUrn tests
 * the URL's full text against the results pattern first, then the live pattern, and turns the
 * captured groups into a Results or Live namespace, or returns null if neither matches.
 * getWebViewUrl rebuilds an address under /srf/webview.html with the route placed in the fragment.
 */
package ch.srf.android.webview

import android.net.Uri
import ch.srf.android.network.SwissTxtNss
import ch.srf.android.network.UrnResource
import java.net.URL

/**
 * Captures the sport key, the contest key (which stops at '/' or '?') and any remainder after an
 * optional slash; the remainder may be empty.
 */
private val resultsRegex =
    "http[s+]://.*/srf/webview.html#/results/([^/]*)/([^/?]*)/?(.*)".toRegex()
private val liveRegex = "http[s+]://.*/srf/webview.html#/live/([^/]*)/([^/]*)/?(.*)".toRegex()

/**
 * Prints the URN parsed from each sample URL: results with and without an extra path, live with
 * and without a view type, and a query string.
 */
fun main() {
    listOf(
        URL("https://sports.example/srf/webview.html#/results/football/super-league"),
        URL("https://sports.example/srf/webview.html#/results/football/super-league/foo/bar"),
        //-> SwissTxtNss.Results("football","super-league", "foo/bar")
        // webview url will be: https://sports.example/srf/webview.html#/results/football/super-league/foo/bar
        URL("https://sports.example/srf/webview.html#/results/football/super-league/foo_bar"),
        //-> SwissTxtNss.Results("football","super-league", "foo_bar")
        URL("https://sports.example/srf/webview.html#/live/football/1815208/ticker"),
        //-> SwissTxtNss.Live("football", "ticker", 1815208)
        URL("https://sports.example/srf/webview.html#/live/football/1815208"),
        URL("https://sports.example/srf/webview.html#/live/football/1815208/ticker/foo"),
        URL("https://sports.example/srf/webview.html#/results/tennis/atp-tour?tournament=atp500")
    ).forEach {
        println(it.getSwissTxtUrn())
    }
}

fun URL.getSwissTxtUrn(): UrnResource.SwissTxt? {
    val url = toString()
    resultsRegex.matchEntire(url)?.let {
        // groupValues starts with the whole match, hence the skipped slot; for
        // "#/results/tennis/atp-tour?tournament=atp500" the path becomes "?tournament=atp500".
        val (_, sportKey, contestKey, path) = it.groupValues
        return UrnResource.SwissTxt(
            SwissTxtNss.Results(
                sportKey = sportKey,
                contestKey = contestKey,
                path = path.ifEmpty { null })
        )
    }

    liveRegex.matchEntire(url)?.let {
        // Unlike groupValues above, destructured leaves out the whole match.
        val (sportKey, eventId, liveViewType) = it.destructured
        // A non-numeric event id still yields a URN, with -1 as its id.
        val realEventId = eventId.toLongOrNull() ?: -1L
        val realLiveViewType = liveViewType.ifEmpty { null }
        return UrnResource.SwissTxt(SwissTxtNss.Live(sportKey, realLiveViewType, realEventId))
    }

    return null
}

fun WebViewResource.SwissTxt.getWebViewUrl(): Uri {
    val nss = urn.nss
    return Uri.Builder()
        .scheme("https")
        .authority(host.value)
        .appendPath("srf")
        .appendPath("webview.html")
        .fragment(buildString {
            when (nss) {
                is SwissTxtNss.Results -> {
                    append("/results")
                    append("/${nss.sportKey}")
                    append("/${nss.contestKey}")
                    if (nss.path != null) {
                        append("/${nss.path}")
                    }
                }

                is SwissTxtNss.Live -> {
                    append("/live")
                    append("/${nss.sportKey}")
                    append("/${nss.eventId}")
                    // A null view type adds no segment.
                    if (nss.liveViewType != null) {
                        append("/${nss.liveViewType.toString().lowercase()}")
                    }
                }

                is SwissTxtNss.Special -> {
                    append(nss.path)
                }
            }
        })
        .build()
}


/**
 * Returns the string form of this URI with encoded slashes ("%2F") turned back into "/".
 */
internal fun Uri.toDecodedString(): String = toString().replace("%2F", "/")

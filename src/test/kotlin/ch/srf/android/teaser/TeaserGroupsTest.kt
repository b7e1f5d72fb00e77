/*
 * Feeds canned teaser API answers through the client and API built by AronApiModule and checks
 * what DefaultGetTeaserGroups makes of them. An OkHttp interceptor records every request and
 * answers with the given status and JSON without any network, so a test sees both the query sent
 * and the groups returned. Errors handed to the use case's reporting lambda are collected in
 * reported. That list must stay empty on success and grows by one per failed call.
 */
package ch.srf.android.teaser

import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.UrnResource
import ch.srf.android.network.toUrnResourceOrNull
import ch.srf.android.teaser.di.AronApiModule
import ch.srf.android.teaser.image.IlResolver
import ch.srf.android.teaser.image.RokkaResolver
import ch.srf.android.teaser.model.MediaIcon
import ch.srf.android.teaser.model.Teaser
import ch.srf.android.teaser.model.TeaserGroupType
import ch.srf.android.teaser.uc.DefaultGetTeaserGroups
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class TeaserGroupsTest {
    /**
     * This list is shared by all calls within a test, so reports from several calls add up.
     */
    private val reported = mutableListOf<Throwable>()
    private val requests = mutableListOf<Request>()
    /**
     * The landing page URN whose groups are requested; the !! holds because the string parses as
     * an Srf URN.
     */
    private val page = "urn:srf:landingpage:sport".toUrnResourceOrNull<UrnResource.Srf>()!!

    /** The teaser groups of [page] when the teaser API answers [status] with [body]. */
    private fun groups(status: Int, body: String) = runBlocking {
        // The interceptor never calls chain.proceed, so no request leaves the test; it records the
        // request and builds the answer itself.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            requests += chain.request()
            okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(status).message("answer")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }
        // The base URL only shapes the request URL, because the interceptor answers whatever it
        // is.
        val api = AronApiModule.provideMobileApi(AronApiModule.provideApiClient(client, "https://teaser.example"))
        // The use case is constructed and then invoked with page; failures go to the lambda, and
        // the call returns null, as the second test shows.
        DefaultGetTeaserGroups(api, RokkaResolver(SrfEnvironment.Prod), IlResolver()) { reported += it }(page)
    }

    /**
     * An article container with a rokka image whose id is slug, and image as its mediaIcon.
     */
    private val article = """{"article":{"urn":"urn:srf:article:123","title":"Sieg","kicker":"Fussball","shortLead":"Lead",
        "url":"https://www.srf.ch/a","isBreaking":true,"publishedAt":"2026-12-13T20:00:00+01:00","modifiedAt":"2026-12-13T20:05:00+01:00",
        "mediaIcon":"image","image":{"id":"slug","provider":"rokka"}}}"""
    /**
     * A video container with a duration of 90 000, whose il image id is already a full URL.
     */
    private val video = """{"video":{"urn":"urn:srf:video:v1","title":"Tore","showTitle":"Sportpanorama","kicker":"","shortLead":"",
        "publishedAt":"2026-12-13T21:00:00+01:00","modifiedAt":"2026-12-13T21:00:00+01:00","duration":90000,
        "image":{"id":"https://il.example/image.jpg","provider":"il"},"mediaAspectRatio":"16:9"}}"""

    @Test
    fun pageViewBecomesTeaserGroupsInOrder() {
        // hero maps to Hero and compact to Unknown, and the compact collection keeps its place
        // even though it holds no teasers.
        val groups = groups(200, """{"id":1,"collections":[{"type":"hero","title":"Top","teasers":[$article,$video,{}]},
            {"type":"compact","teasers":[]}]}""")!!

        // Exactly one request is made, and the page URN is its only query parameter.
        assertEquals("urn=urn:srf:landingpage:sport", requests.single().url.query)
        assertEquals(listOf(TeaserGroupType.Hero, TeaserGroupType.Unknown), groups.map { it.type })
        assertEquals(listOf("Top", null), groups.map { it.title?.value })
        // the empty container carries no teaser and is dropped
        val (first, second) = groups[0].teasers
        first as Teaser.Article
        assertEquals("urn:srf:article:123", first.urn.toString())
        // The API's image icon becomes MediaIcon.Gallery.
        assertEquals(MediaIcon.Gallery, first.mediaIcon)
        assertEquals(true, first.isBreaking)
        // The rokka id becomes a .webp path under the SRF static image host; only the two ends are
        // checked, because RokkaResolver builds the part in between.
        assertTrue(first.imageSource!!.large.toString().let { it.startsWith("https://www.srf.ch/static/cms/images/") && it.endsWith("/slug.webp") })
        second as Teaser.Video
        assertEquals("urn:srf:video:v1", second.urn.toString())
        assertEquals("Sportpanorama", second.showName?.value)
        assertEquals(90000L, second.duration)
        // An il image id that is already a URL is used as it is.
        assertEquals("https://il.example/image.jpg", second.imageSource!!.large.toString())
        assertEquals(emptyList<Throwable>(), reported)
    }

    @Test
    fun failedOrUnmappableAnswersGiveNoGroupsAndAreReported() {
        // A 500 answer gives no groups and one report.
        assertNull(groups(500, """{"error":"down"}"""))
        // an article container whose URN is a video's cannot become an article teaser
        assertNull(groups(200, """{"id":1,"collections":[{"type":"hero","teasers":[${article.replace("urn:srf:article:123", "urn:srf:video:v2")}]}]}"""))
        // One report per failed call: the 500 answer and the article container carrying a video
        // URN.
        assertEquals(2, reported.size)
    }
}

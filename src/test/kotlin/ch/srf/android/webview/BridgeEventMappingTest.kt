/*
 * Checks the JSON bridge between the app and its web views in both directions. Incoming messages
 * are read by a Moshi adapter for IncomingEvent and mapped to WebViewEvent values for the
 * production environment. Outgoing events are written by the OutgoingEvent adapter and compared
 * either as exact JSON text or as a parsed map. A last test checks that the web view client
 * answers an HTTP auth request only for the CMS host of the page it shows.
 */
package ch.srf.android.webview

import android.app.Application
import android.webkit.HttpAuthHandler
import ch.srf.android.media.urn
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.SwissTxtNss
import ch.srf.android.network.UrnResource
import ch.srf.android.network.toUrnResourceOrNull
import ch.srf.android.tracking.metadata.AppMetaData
import ch.srf.android.tracking.metadata.AppType
import ch.srf.android.webview.bridge.AuthenticationItem
import ch.srf.android.webview.bridge.event.IncomingEvent
import ch.srf.android.webview.bridge.event.OutgoingEvent
import ch.srf.android.webview.bridge.event.OutgoingEventAdapterFactory
import ch.srf.android.webview.bridge.event.getIncomingEventAdapterFactory
import ch.srf.android.webview.bridge.event.toInitializeEvent
import ch.srf.android.webview.bridge.event.toSetAuthenticationItemsEvent
import ch.srf.android.webview.bridge.event.toSetImageGalleryIndexEvent
import ch.srf.android.webview.bridge.event.toSetMeteoFavoritesEvent
import ch.srf.android.webview.bridge.event.toSetViewModeEvent
import ch.srf.android.webview.bridge.event.toWebViewEvent
import com.squareup.moshi.Moshi
import java.util.UUID
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BridgeEventMappingTest {
    /**
     * Both adapter factories go on one Moshi instance. The adapters below are looked up for the
     * two base types, and each message's type string is resolved through these factories.
     */
    private val moshi = Moshi.Builder().add(OutgoingEventAdapterFactory).add(getIncomingEventAdapterFactory()).build()
    private val incoming = moshi.adapter(IncomingEvent::class.java)
    private val outgoing = moshi.adapter(OutgoingEvent::class.java)

    /**
     * The !! fails the test if Moshi returns null for the JSON. A null from toWebViewEvent is
     * returned as is, for the assertNull checks.
     */
    private fun webViewEvent(json: String) = incoming.fromJson(json)!!.toWebViewEvent(SrfEnvironment.Prod)

    @Test
    fun incomingMessagesBecomeWebViewEvents() {
        // The expected event carries only the urn and the anchor. url and title in the payload
        // have no counterpart in it.
        assertEquals(
            WebViewEvent.OpenArticle("urn:srf:article:42".toUrnResourceOrNull<UrnResource.Srf>()!!, Anchor("comments")),
            webViewEvent("""{"type":"OpenArticle","payload":{"urn":"urn:srf:article:42","url":"https://x/a","title":"A","anchor":"comments"}}"""),
        )
        // The urn segments are ordered sport, id, type, while SwissTxtNss.Live takes sport, type,
        // id. So football:7:ticker becomes Live("football", "ticker", 7L).
        assertEquals(
            WebViewEvent.OpenLiveCenter(UrnResource.SwissTxt(SwissTxtNss.Live("football", "ticker", 7L))),
            webViewEvent("""{"type":"OpenLiveCenter","payload":{"urn":"urn:swisstxt:live:football:7:ticker"}}"""),
        )
        // clientIds keeps its order in the event's list.
        assertEquals(WebViewEvent.RequestLogout(listOf("a", "b")), webViewEvent("""{"type":"RequestLogout","payload":{"clientIds":["a","b"]}}"""))
        // The JSON type name and the event name differ here: SwipeableStatus becomes
        // SwipeableInViewport.
        assertEquals(WebViewEvent.SwipeableInViewport(true), webViewEvent("""{"type":"SwipeableStatus","payload":{"swipeableInViewport":true}}"""))
        // A message with no payload maps to the OpenProfile object.
        assertEquals(WebViewEvent.OpenProfile, webViewEvent("""{"type":"OpenProfile"}"""))

        // The cast fails the test if the message maps to any other event type.
        val video = webViewEvent(
            """{"type":"PlayVideo","payload":{"urn":"urn:srf:video:abc","startTime":12.0,"url":"u","title":"Goal","showTitle":"Sport",
               "duration":90.0,"publishedDate":"2026-12-13T20:00:00+01:00","aspectRatio":"16:9"}}""",
        ) as WebViewEvent.PlayVideo
        assertEquals("urn:srf:video:abc", video.urn.toString())
        // The video resource carries the same urn as the event itself.
        assertEquals(video.urn, video.videoResource.urn)

        val tracking = webViewEvent("""{"type":"TrackingEvent","payload":{"webtrekk":{"event_source":"Article","event_name":"reach_bottom"}}}""")
        // The tracking payload's fields reach the event's data unchanged, as read here through
        // event_name.
        assertEquals("reach_bottom", (tracking as WebViewEvent.Mapp).data.event_name)

        // events that carry nothing to act on are dropped
        assertNull(webViewEvent("""{"type":"TrackingEvent","payload":{}}"""))
        assertNull(webViewEvent("""{"type":"MediaPlaybackStatus","payload":{"urn":"urn:srf:video:abc","playbackState":"PLAYING"}}"""))
    }

    @Test
    fun appStateBecomesOutgoingMessages() {
        // UUID(0, 1) has every bit zero except the last, which gives the deviceId string asserted
        // below.
        val appInfo = AppInfo(UUID(0, 1), "sport", AppMetaData(AppType.SPORT, "Sport", "4.2.0", 420), false, "consent")
        // The Initialize JSON is read back into a plain map, so the keys are checked without
        // depending on field order.
        val initialize = moshi.adapter(Map::class.java).fromJson(
            outgoing.toJson(appInfo.toInitializeEvent(true, listOf(AuthenticationItem(accessToken = "token", clientId = "client-a")))),
        )!!
        assertEquals("Initialize", initialize["type"])
        val payload = initialize["payload"] as Map<*, *>
        // The first argument of toInitializeEvent appears as autoplay.
        assertEquals(true, payload["autoplay"])
        assertEquals("00000000-0000-0000-0000-000000000001", payload["deviceId"])
        assertEquals("sport", payload["appId"])
        assertEquals("4.2.0", payload["appVersion"])
        // The last AppInfo argument is not sent as given. The payload holds it in encoded form,
        // with a trailing newline.
        assertEquals("Y29uc2VudA==\n", payload["usercentricsUserSessionData"])
        // Each item's object holds only accessToken and clientId.
        assertEquals(listOf(mapOf("accessToken" to "token", "clientId" to "client-a")), payload["authenticationItems"])
        // Location takes latitude before longitude, but the JSON writes longitude first. The
        // comparison is on exact text, so field order matters here.
        assertEquals(
            """{"type":"SetMeteoFavorites","payload":{"favorites":[{"id":"bern","longitude":7.4,"latitude":46.9}]}}""",
            outgoing.toJson(setOf(Location("bern", 46.9, 7.4)).toSetMeteoFavoritesEvent()),
        )
        // Compact is written as isCompact true.
        assertEquals("""{"type":"SetViewMode","payload":{"isCompact":true}}""", outgoing.toJson(WebViewMode.Compact.toSetViewModeEvent()))
        assertEquals(
            """{"type":"SetImageGalleryIndex","payload":{"galleryId":"g","index":3}}""",
            outgoing.toJson(GalleryPosition("g", 3).toSetImageGalleryIndexEvent()),
        )
        // an empty list is sent as null
        assertEquals("""{"type":"SetAuthenticationItems","payload":{}}""", outgoing.toJson(emptyList<AuthenticationItem>().toSetAuthenticationItemsEvent()))
    }

    @Test
    fun testRealmCredentialsGoOnlyToThePagesCmsHost() {
        // The scope handed to the web view state is cancelled at the end of the test.
        val scope = MainScope()
        val cms = WebViewResource.Cms("urn:srf:article:42".toUrnResourceOrNull<UrnResource.Srf>()!!, CmsHost("www.dev.example"))
        // The state is built for the Dev environment with a page on the CMS host given above, and
        // the trailing lambda does nothing here.
        val client = SrfWebViewClient(SrfWebViewState(scope, SrfEnvironment.Dev, cms)) {}
        val answered = mutableListOf<String>()
        // The handler records each answer in order instead of answering a real connection.
        val handler = object : HttpAuthHandler() {
            override fun proceed(username: String?, password: String?) { answered += "proceed" }
            override fun cancel() { answered += "cancel" }
        }
        // The realm is the same in both calls, so only the host decides. The other host gets
        // cancel, and the page's CMS host gets proceed.
        client.onReceivedHttpAuthRequest(null, handler, "other.example", "testing")
        client.onReceivedHttpAuthRequest(null, handler, "www.dev.example", "testing")
        assertEquals(listOf("cancel", "proceed"), answered)
        scope.cancel()
    }
}

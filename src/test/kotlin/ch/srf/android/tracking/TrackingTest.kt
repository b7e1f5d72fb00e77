/*
 * Checks how page views and events become UDP page impressions and UDP events. It also checks that
 * SrfTrackingService sends each one to Mapp or to UDP only while that tracker's flag is on.
 * Impressions are serialised with Moshi and read back as a generic map, so the assertions see the
 * JSON field names, and every number comes back as a Double. The consent test replaces MappService
 * and UdpService with proxies that record each method called. It runs the service's coroutines on
 * a TestScope with a fixed clock, so the order of calls is deterministic.
 */
package ch.srf.android.tracking

import android.app.Application
import ch.srf.android.tracking.mapp.MappClient
import ch.srf.android.tracking.mapp.MappConfig
import ch.srf.android.tracking.mapp.MappMetaData
import ch.srf.android.tracking.mapp.MappService
import ch.srf.android.tracking.metadata.AppMetaData
import ch.srf.android.tracking.metadata.AppType
import ch.srf.android.tracking.metadata.BaseInfo
import ch.srf.android.tracking.metadata.BusinessUnit
import ch.srf.android.tracking.metadata.DeviceMetaData
import ch.srf.android.tracking.metadata.Runtime
import ch.srf.android.tracking.metadata.WebtrekkAppMetaData
import ch.srf.android.tracking.pageview.ContentId
import ch.srf.android.tracking.pageview.NavLevel1
import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.MappEventData
import ch.srf.android.tracking.service.NavigationEvent
import ch.srf.android.tracking.service.SrfTrackingService
import ch.srf.android.tracking.service.TrackingDataProvider
import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.udp.UdpPageImpression
import ch.srf.android.tracking.udp.UdpService
import ch.srf.android.tracking.udp.toUdpEvent
import ch.srf.android.tracking.udp.toUdpPageImpression
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import java.util.Locale
import java.util.UUID
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.advanceUntilIdle
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackingTest {
    /**
     * The identity shared by every mapping: the tracking id reappears as cookie_id and the build
     * number 420 as app_build_id.
     */
    private val baseInfo = BaseInfo(
        businessUnit = BusinessUnit.SRF,
        trackingId = UUID.fromString("00000000-0000-0000-0000-000000000042"),
        deviceMetaData = DeviceMetaData(Runtime.ANDROID, "Pixel 9", Locale("de", "CH"), "15"),
        appMetaData = AppMetaData(AppType.SPORT, "Sport", "4.2.0", 420),
        webtrekkAppMetaData = WebtrekkAppMetaData("sport", "UA/1"),
        abTestGroup = "x(true)",
    )
    /**
     * The route feeds navigation_level_1, and the description feeds content_id and
     * content_title_pretty.
     */
    private val homeTab = object : NavLevel1 { override val route = "home" }
    private val home = object : ContentId { override val description = "Home" }
    /**
     * contentCategory shows up as content_title and contentCategory3 as content_category_1 in the
     * impression.
     */
    private val nativePage = PageView.Native(navLevel1 = homeTab, contentId = home, contentCategory = "Sport", contentCategory3 = "Start")
    /**
     * The instant keeps 999 ms, so the tests can see whether a mapping keeps milliseconds or cuts
     * them to whole seconds.
     */
    private val now = Instant.ofEpochMilli(1_700_000_000_999)

    /**
     * A round trip through JSON, so the assertions read the serialised field names rather than
     * Kotlin properties.
     */
    private fun json(impression: UdpPageImpression): Map<*, *> =
        Moshi.Builder().build().adapter(Map::class.java).fromJson(
            Moshi.Builder().build().adapter(UdpPageImpression::class.java).toJson(impression),
        )!!

    @Test
    fun pageViewsMapToTheUdpPageImpression() {
        // NavigationBar becomes Bottom-Navigation, and the true flag becomes push(1) with the list
        // entries after a semicolon.
        val native = json(
            nativePage.toUdpPageImpression(now, NavigationEvent.NavigationBar, baseInfo, UserSettingsInfo(true, listOf("w")), LoginState.NoLogin),
        )
        assertEquals("sport", native["backend_system"])
        assertEquals("srf", native["business_unit"])
        assertEquals("00000000-0000-0000-0000-000000000042", native["cookie_id"])
        // Page impressions keep full milliseconds: 1 700 000 000 999, read back as a Double.
        assertEquals(1_700_000_000_999.0, native["timestamp"])
        assertEquals("Home", native["content_id"])
        assertEquals("Sport", native["content_title"])
        assertEquals("Home", native["content_title_pretty"])
        assertEquals("Start", native["content_category_1"])
        assertEquals("App-Page", native["content_page_type"])
        assertEquals("home", native["navigation_level_1"])
        assertEquals("Bottom-Navigation", native["navigation_path_srg_mod_1"])
        assertEquals("push(1);w", native["user_settings"])
        // The locale de_CH is written with a hyphen, as de-CH.
        assertEquals("de-CH", native["language"])
        assertEquals("android", native["runtime"])
        assertEquals(420.0, native["app_build_id"])
        // NoLogin leaves user_id out, so the map has no entry for it.
        assertNull(native["user_id"])

        // A web page view takes its URN, title and version from the Mapp metadata and has no
        // content id of its own.
        val web = json(
            PageView.Web(
                navLevel1 = null,
                metaData = MappMetaData(page_urn = "urn:srf:article:1", content_title = "T", content_publication_version = "3"),
            ).toUdpPageImpression(
                now,
                NavigationEvent.WebView("Teaser", "Top"),
                baseInfo,
                UserSettingsInfo(false, emptyList()),
                LoginState.LoggedIn("u-1"),
            ),
        )
        assertEquals("urn:srf:article:1", web["page_urn"])
        assertEquals("unknown", web["content_id"])
        assertEquals("T", web["content_title"])
        // The publication version is given as the string 3 but sent as a number.
        assertEquals(3.0, web["content_publication_version"])
        // WebView navigation fills the first two navigation path levels from its two strings.
        assertEquals("Teaser", web["navigation_path_srg_mod_1"])
        assertEquals("Top", web["navigation_path_srg_mod_2"])
        assertEquals("u-1", web["user_id"])
    }

    @Test
    fun eventsMapToUdpEventsInSeconds() {
        // A Mapp event maps to action_event, and the fields absent from MappEventData become
        // unknown.
        val mapp = TrackingEvent.Mapp(MappEventData(event_source = "Article", event_value = "42")).toUdpEvent(now, baseInfo, LoginState.NoLogin)
        assertEquals("action_event", mapp.type)
        // UDP events carry whole seconds: 1 700 000 000 999 ms is cut to 1 700 000 000, dropping
        // the 999 ms.
        assertEquals(1_700_000_000L, mapp.timestamp)
        assertEquals("Article", mapp.actionSource)
        assertEquals("unknown", mapp.actionName)
        assertEquals("unknown", mapp.actionType)
        assertEquals("42", mapp.actionValue)

        // 90 seconds of inactivity map to an inactive_event with the value 90, the page type as
        // its source and the URL kept.
        val keepAlive = TrackingEvent.WebKeepAlive(90.seconds, "https://x/a", MappMetaData(content_page_type = "Article"))
            .toUdpEvent(now, baseInfo, LoginState.LoggedIn("u-1"))
        assertEquals("inactive_event", keepAlive.type)
        assertEquals("90", keepAlive.actionValue)
        assertEquals("Article", keepAlive.actionSource)
        assertEquals("https://x/a", keepAlive.url)
        assertEquals("u-1", keepAlive.userId)
    }

    @Test
    fun consentGatesEachTracker() = runTest {
        val calls = mutableListOf<String>()
        // Any method of the proxied interface, whatever its signature, records the tracker name
        // and method name and then returns Unit.
        fun <T> recorder(type: Class<T>, name: String): T = type.cast(
            Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
                calls += "$name.${method.name}"
                Unit
            },
        )
        // Mapp is on and UDP off for the first round; the flows are switched before the second.
        val mappEnabled = MutableStateFlow(true)
        val udpEnabled = MutableStateFlow(false)
        val provider = object : TrackingDataProvider {
            override val isMappEnabled = mappEnabled
            override val isUdpEnabled = udpEnabled
            override suspend fun getUserSettingsInfo() = UserSettingsInfo(false, emptyList())
            override suspend fun getLoginState() = LoginState.NoLogin
            override suspend fun getBaseInfo() = baseInfo
        }
        // The service's scope runs on the test's scheduler, so advanceUntilIdle runs its
        // coroutines to the end.
        val scope = TestScope(StandardTestDispatcher(testScheduler))
        // One fixed clock at now, handed to both MappClient and the service.
        val clock = Clock.fixed(now, ZoneOffset.UTC)
        val service = SrfTrackingService(
            scope,
            MappClient(recorder(MappService::class.java, "mapp"), MappConfig("123", "mapp.localhost", "sport"), clock),
            recorder(UdpService::class.java, "udp"),
            provider,
            clock,
        )

        // The page view is launched in the service's scope and driven to completion before the
        // event is sent, which fixes the order of the recorded calls.
        scope.launch { service.sendPageView(nativePage) }
        scope.advanceUntilIdle()
        service.sendEvent(TrackingEvent.Mapp(MappEventData("a", "b")))
        // With only Mapp on, the page view and the event both reach the Mapp service and UDP
        // records nothing.
        assertEquals(listOf("mapp.trackPageImpression", "mapp.trackHiddenEvent"), calls)

        calls.clear()
        // Switching the flags routes the same kinds of calls to UDP instead.
        mappEnabled.value = false
        udpEnabled.value = true
        scope.launch { service.sendPageView(nativePage) }
        scope.advanceUntilIdle()
        service.sendEvent(TrackingEvent.Udp(ch.srf.android.tracking.service.UdpEventData("click"), "https://x", MappMetaData()))
        // Now the page view and the event both reach the UDP service and Mapp records nothing.
        assertEquals(listOf("udp.trackPageImpression", "udp.trackEvent"), calls)
        // The extra scope is cancelled so that none of its work outlives the test.
        scope.cancel()
    }
}

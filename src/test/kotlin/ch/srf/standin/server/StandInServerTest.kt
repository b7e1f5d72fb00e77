package ch.srf.standin.server

import java.nio.file.Files
import java.nio.file.Path
import java.time.LocalDate
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test

/** The stand-in server answers from server-data/, chosen by path and parameters. */
class StandInServerTest {
    companion object {
        private lateinit var server: StandInServer
        private lateinit var client: OkHttpClient
        private lateinit var base: String

        @BeforeClass @JvmStatic
        fun start() {
            server = StandInServer(Path.of("server-data"), Files.createTempDirectory("standin")).start(0).applyToThisJvm()
            client = OkHttpClient()
            base = "https://localhost:${server.port()}"
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    private fun get(path: String, method: String = "GET"): okhttp3.Response =
        client.newCall(Request.Builder().url(base + path).method(method, null).build()).execute()

    private fun body(path: String): String = get(path).use { assertEquals(path, 200, it.code); it.body!!.string() }

    @Test
    fun answersChosenByDateIdsAndUrns() {
        val yesterday = LocalDate.now().minusDays(1)
        val live = body("/v1/live_events?date=$yesterday&lang=de")
        assertTrue(live, live.contains("\"id\":1004") && live.contains("\"fullDateTime\":\"${yesterday}T20:30:00\""))
        assertEquals("[]", body("/v1/live_events?date=${LocalDate.now().plusDays(30)}&lang=de"))
        get("/v1/eventItems/9999?lang=de").use { assertEquals(404, it.code) }

        val events = body("/v2/events/SRF/byEventItemId?eids=1001,1004,9999&excludeByDescription=")
        assertTrue(events, events.contains("\"eventItemId\":\"1001\"") && events.contains("\"eventItemId\":\"1004\""))

        val shows = body("/integrationlayer/2.0/mediaList/latest/byShowUrns?urns=urn:srf:show:tv:sport-magazin,urn:srf:show:tv:sport-talk&pageSize=150")
        assertEquals(3, Regex("\"urn\":\"urn:srf:video:").findAll(shows).count())
        val composition = body("/integrationlayer/2.0/mediaComposition/byUrn/urn%3Asrf%3Avideo%3A2001")
        assertTrue(composition, composition.contains("\"url\":\"$base/media/clip.m3u8\""))
        assertEquals(composition, body("/integrationlayer/2.0/mediaComposition/byUrn/urn:srf:video:2001.json"))
    }

    @Test
    fun appLinkHeadAndShareRedirectAnswerWithHeaders() {
        get("/sport/fussball/super-league/fc-alpha-gewinnt-gegen-fc-gamma?anchor=a", "HEAD").use {
            assertEquals(200, it.code)
            assertEquals("urn:srf:article:19001004", it.header("X-Main-Entity-Urn"))
        }
        get("/sport/unknown", "HEAD").use { assertEquals(404, it.code) }
        val noRedirects = client.newBuilder().followRedirects(false).build()
        noRedirects.newCall(Request.Builder().url("$base/play/tv/redirect/detail/urn:srf:video:2001").build()).execute().use {
            assertEquals(302, it.code)
            assertTrue(it.header("Location")!!.startsWith("/play/tv/"))
        }
    }

    @Test
    fun trackingRequestsAreKept() {
        val event = """{"event_name":"click"}"""
        client.newCall(Request.Builder().url("$base/tracking/uievent").post(event.toRequestBody("application/json".toMediaType())).build())
            .execute().use { assertEquals(204, it.code) }
        get("/env1/wt?p=home&cg1=SRF").use { assertEquals(204, it.code) }
        val kept = body("/requests?path=/tracking")
        assertTrue(kept, kept.contains("\\\"event_name\\\":\\\"click\\\"") && !kept.contains("/env1/wt"))
        assertTrue(body("/requests").contains("\"query\":\"p=home&cg1=SRF\""))
    }
}

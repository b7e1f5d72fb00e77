/*
 * Calls GetEpgEvents as a function of a Day over a proxy DefaultApi that records the day string
 * and always returns the one given response. Successful events become teasers with a Channel, an
 * optional play URN and start times in the device zone. An unknown channel or an HTTP error makes
 * the call throw, and each such failure also goes to the ExceptionReporter.
 */
package ch.srf.sport.epg

import ch.srf.android.network.ExceptionReporter
import ch.srf.android.network.UrnResource
import ch.srf.sport.epg.api.DefaultApi
import ch.srf.sport.epg.model.EpgGetEpgEvents200ResponseInner
import ch.srf.sport.model.Channel
import java.lang.reflect.Proxy
import java.time.OffsetDateTime
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class GetEpgEventsTest {
    private val reported = mutableListOf<Throwable>()
    private val days = mutableListOf<String>()

    /**
     * The proxy ignores which API method is called and returns the same response for every call.
     */
    private fun getEpgEvents(response: Response<List<EpgGetEpgEvents200ResponseInner>>) = GetEpgEvents(
        Proxy.newProxyInstance(DefaultApi::class.java.classLoader, arrayOf(DefaultApi::class.java)) { _, _, args ->
            days += args[0] as String
            response
        } as DefaultApi,
        object : ExceptionReporter {
            override fun record(e: Throwable) {
                reported += e
            }
        },
    )

    /**
     * A fixed two-hour event. Only the channel and the optional VOD URN vary between tests.
     */
    private fun event(channel: String, vodUrn: String? = null) = EpgGetEpgEvents200ResponseInner(
        channel, OffsetDateTime.parse("2026-12-13T20:00:00+01:00"), OffsetDateTime.parse("2026-12-13T22:00:00+01:00"),
        "Ski", vodUrn = vodUrn,
    )

    @Test
    fun eventsOfTheThreeChannelsBecomeTeasers() = runBlocking {
        // Day.TOMORROW is requested as "tomorrow", and the two known channel strings map to their
        // Channel values in the same order.
        val teasers = getEpgEvents(Response.success(listOf(event("srf-1"), event("srf-info", "urn:srf:video:clip:9"))))(Day.TOMORROW)
        assertEquals(listOf("tomorrow"), days)
        assertEquals(listOf(Channel.Srf1, Channel.SrfInfo), teasers.map { it.channel })
        assertNull(teasers[0].vodUrn)
        assertTrue(teasers[1].vodUrn is UrnResource.Play)
        // Times are shown in the device zone.
        assertEquals(OffsetDateTime.parse("2026-12-13T20:00:00+01:00").atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime(), teasers[0].startTime)
    }

    @Test
    fun anUnknownChannelOrAFailedResponseFailsTheDayAndIsReported() {
        // One unknown channel fails the whole day with IllegalStateException instead of just
        // dropping that event.
        assertThrows(IllegalStateException::class.java) { runBlocking { getEpgEvents(Response.success(listOf(event("srf-1"), event("3sat"))))(Day.TODAY) } }
        assertThrows(HttpException::class.java) { runBlocking { getEpgEvents(Response.error(503, "".toResponseBody()))(Day.YESTERDAY) } }
        // Each of the two failures is reported once before it is thrown.
        assertEquals(2, reported.size)
    }
}

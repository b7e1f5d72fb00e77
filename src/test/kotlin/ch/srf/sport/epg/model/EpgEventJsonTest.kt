/*
 * Runs the Moshi adapter generated for EpgGetEpgEvents200ResponseInner directly, with DateAdapter
 * supplying the conversion between OffsetDateTime and ISO strings. Optional fields may be null or
 * absent, and unknown fields are ignored. A missing required field raises JsonDataException.
 */
package ch.srf.sport.epg.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.time.OffsetDateTime

class EpgEventJsonTest {
    /**
     * The generated adapter looks up an OffsetDateTime adapter from the Moshi instance, and this
     * object provides it for date and endDate.
     */
    private object DateAdapter {
        @FromJson fun fromJson(s: String): OffsetDateTime = OffsetDateTime.parse(s)
        @ToJson fun toJson(d: OffsetDateTime) = d.toString()
    }

    private val adapter = EpgGetEpgEvents200ResponseInnerJsonAdapter(Moshi.Builder().add(DateAdapter).build())

    @Test
    fun optionalFieldsMayBeMissingOrNull() {
        // The "unknown" field is skipped, subTitle is explicitly null, and vodUrn is absent.
        val event = adapter.fromJson(
            """{"channel":"SRF 2","date":"2026-12-13T20:00:00+01:00","endDate":"2026-12-13T22:00:00+01:00",
               "title":"Ski","subTitle":null,"unknown":1}"""
        )!!
        assertEquals("Ski", event.title)
        assertNull(event.subTitle)
        assertNull(event.vodUrn)
    }

    @Test(expected = JsonDataException::class)
    fun aMissingRequiredFieldFails() {
        // title is missing, so parsing throws.
        adapter.fromJson("""{"channel":"SRF 2","date":"2026-12-13T20:00:00+01:00","endDate":"2026-12-13T22:00:00+01:00"}""")
    }
}

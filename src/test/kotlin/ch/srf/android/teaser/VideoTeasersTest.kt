/*
 * Checks DefaultGetVideoTeasers, which turns an IL media list into video teasers, or into an error
 * state when an entry cannot be mapped. A stub IlApi returns the parsed JSON as a successful
 * response whatever path is asked, so only the mapping and the removal of repeated URNs are under
 * test. Exceptions go to the recording reporter rather than being thrown out of the call.
 */
package ch.srf.android.teaser

import ch.srf.android.network.ExceptionReporter
import ch.srf.android.teaser.model.MediaListResponse
import ch.srf.android.teaser.uc.DefaultGetVideoTeasers
import ch.srf.android.teaser.uc.GetVideoListState
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response

class VideoTeasersTest {
    /**
     * A plain Moshi adapter: the test parses the JSON into MediaListResponse itself before handing
     * it to the stub.
     */
    private val adapter = Moshi.Builder().build().adapter(MediaListResponse::class.java)
    private val reported = mutableListOf<Throwable>()
    private val reporter = object : ExceptionReporter {
        override fun record(e: Throwable) { reported += e }
    }

    private fun teasers(json: String) = runBlocking {
        val api = object : IlApi {
            // Parses on every call; the !! fails the test at once if the JSON yields null.
            override suspend fun getVideoList(relativePath: String) = Response.success(adapter.fromJson(json)!!)
        }
        DefaultGetVideoTeasers(api, reporter)("mediaList/video/byTag/sportapp.json")
    }

    /**
     * Builds one media entry; when label is null the field is left out of the JSON entirely.
     */
    private fun media(urn: String, label: String? = null) =
        """{"id":"1","urn":"$urn","title":"Goal","imageUrl":"https://img/1.png","date":"2026-12-13T21:00:00+01:00","duration":90000,""" +
            (if (label != null) """"label":"$label",""" else "") + """"show":{"title":"Sport-Talk"}}"""

    @Test
    fun mediaListBecomesVideoTeasersOncePerUrn() {
        // urn:srf:video:1 appears twice, and only its first entry is kept, so the later copy
        // without a label does not replace the Fussball kicker.
        val result = teasers("""{"mediaList":[${media("urn:srf:video:1", "Fussball")},${media("urn:srf:video:2")},${media("urn:srf:video:1")}]}""")
        val videos = (result as GetVideoListState.Result).teasers
        assertEquals(listOf("urn:srf:video:1", "urn:srf:video:2"), videos.map { it.urn.toString() })
        assertEquals("Fussball", videos[0].kicker.value)
        // An entry without a label gets an empty kicker, not a null one.
        assertEquals("", videos[1].kicker.value)
        assertEquals("Sport-Talk", videos[0].showName?.value)
        assertEquals(90000L, videos[0].duration)
        assertEquals(emptyList<Throwable>(), reported)
    }

    @Test
    fun aListWithAnUnplayableUrnIsReportedAsError() {
        // An article URN is not playable, so the whole list becomes Error rather than a shorter
        // list.
        assertEquals(GetVideoListState.Error, teasers("""{"mediaList":[${media("urn:srf:article:1")}]}"""))
        // Exactly one exception is reported, either a failed cast to a playable URN or a rejected
        // argument.
        assertTrue(reported.single() is ClassCastException || reported.single() is IllegalArgumentException)
    }
}

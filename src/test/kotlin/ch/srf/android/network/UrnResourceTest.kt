/*
 * Checks that the URN string parsers build the typed resource for each namespace and return null
 * for a string they can't read. It also checks that toString renders a parsed value back into an
 * equal URN. toUrnResourceOrNull is typed by the expected resource class, while toUrnResource on a
 * java.net.URI throws IllegalArgumentException instead of returning null.
 */
package ch.srf.android.network

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import java.net.URI

class UrnResourceTest {
    @Test
    fun parsesEachNamespaceAndRendersTheSameUrnAgain() {
        val article = "urn:srf:article:19071234".toUrnResourceOrNull<UrnResource.Srf>()!!
        assertEquals(SrfNss.Cms(CmsContentType.ARTICLE, "19071234"), article.nss)
        assertEquals(CmsContentType.ARTICLE, article.cmsContentType)

        // The optional sub type after the content type lands in the nss; the audio case below has
        // none, so it is null.
        val clip = "urn:srf:video:clip:1a2b".toUrnResourceOrNull<UrnResource.Play>()!!
        assertEquals(PlayNss.PlayVideoNss(NID.SRF, PlaySubContentType.CLIP, "1a2b"), clip.nss)
        assertEquals(PlayContentType.VIDEO, clip.playContentType)

        val rtsAudio = "urn:rts:audio:8623906".toUrnResourceOrNull<UrnResource.Play>()!!
        assertEquals(PlayNss.PlayAudioNss(NID.RTS, null, "8623906"), rtsAudio.nss)

        val livestream = "urn:srf:scheduled_livestream:video:abc-1".toUrnResourceOrNull<UrnResource.Play>()!!
        // The content type is the part after scheduled_livestream.
        assertEquals(PlayNss.PlayLivestreamNss(NID.SRF, PlayContentType.VIDEO, null, "abc-1"), livestream.nss)

        val swissTxtVideo = "urn:swisstxt:video:rts:42".toUrnResourceOrNull<UrnResource.Play>()!!
        assertEquals(PlayNss.SwissTxtPlayVideoNss(SwissTxtBu.RTS, "42"), swissTxtVideo.nss)

        val live = "urn:swisstxt:live:football:1815208:ticker".toUrnResourceOrNull<UrnResource.SwissTxt>()!!
        // Number and kind swap places: the URN order is sport, number, kind, while Live takes
        // sport, kind, then the number as a Long.
        assertEquals(SwissTxtNss.Live("football", "ticker", 1815208L), live.nss)

        val results = "urn:swisstxt:results:football:super-league".toUrnResourceOrNull<UrnResource.SwissTxt>()!!
        // Without a number, the last field is null.
        assertEquals(SwissTxtNss.Results("football", "super-league", null), results.nss)

        // Round trip: each value's toString parses back to an equal value.
        listOf(article, clip, rtsAudio, livestream, swissTxtVideo, live, results).forEach {
            assertEquals(it, it.toString().toUrnResourceOrNull<UrnResource>())
        }
        assertEquals("urn:srf:video:clip:1a2b", clip.toString())
        assertEquals("urn:swisstxt:live:football:1815208:ticker", live.toString())
    }

    @Test
    fun rejectsMalformedUrns() {
        assertNull("https://www.srf.ch/sport".toUrnResourceOrNull<UrnResource>())
        // An unknown content type gives null rather than an exception.
        assertNull("urn:srf:podcast:1".toUrnResourceOrNull<UrnResource>())
        // A live URN whose id part is not a number is rejected.
        assertNull("urn:swisstxt:live:football:not-a-number".toUrnResourceOrNull<UrnResource>())
        assertNull("urn:srf:meteo:forecast:1".toUrnResourceOrNull<UrnResource>())
        val e = assertThrows(IllegalArgumentException::class.java) { URI("urn:xyz:video:1").toUrnResource<UrnResource>() }
        // The message repeats everything after "urn:".
        assertEquals("Invalid namespace specific: xyz:video:1", e.message)
        assertThrows(IllegalArgumentException::class.java) { URI("https://x/y").toUrnResource<UrnResource>() }
    }
}

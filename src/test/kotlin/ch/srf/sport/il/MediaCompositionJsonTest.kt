/*
 * Parses media-composition JSON with the app's Moshi setup into ILMediaComposition. composition
 * wraps one resource object in a single-chapter document with fixed chapter fields and an extra
 * unknown field, so each test varies only the resource. One test reads a complete HLS resource.
 * The other shows that a missing required field, an unknown enum value or a missing chapter list
 * makes the whole parse throw JsonDataException.
 */
package ch.srf.sport.il

import ch.srf.sport.il.infrastructure.Serializer
import ch.srf.sport.il.model.ILChapter
import ch.srf.sport.il.model.ILMediaComposition
import ch.srf.sport.il.model.ILResource
import com.squareup.moshi.JsonDataException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class MediaCompositionJsonTest {
    /**
     * Taken from Serializer's shared builder, so the adapters and enum handling match the app's.
     */
    private val adapter = Serializer.moshiBuilder.build().adapter(ILMediaComposition::class.java)

    /**
     * The unknownField array is skipped without error, as the successful parse in the first test
     * shows.
     */
    private fun composition(resource: String) = """{"chapterUrn":"urn:srf:video:1","chapterList":[{
        "id":"1","mediaType":"VIDEO","vendor":"SRF","urn":"urn:srf:video:1","title":"Goals",
        "imageUrl":"https://img.example/1","type":"CLIP","date":"2026-12-13T20:00:00+01:00","duration":90000,
        "playableAbroad":true,"displayable":true,"position":0,"noEmbed":false,"unknownField":[1,2],
        "resourceList":[$resource]}]}"""

    @Test
    fun aChapterWithItsStreamResourceParses() {
        val parsed = adapter.fromJson(
            composition(
                """{"url":"https://localhost/media/clip.m3u8","quality":"HD","protocol":"HLS","encoding":"H264",
                "presentation":"DEFAULT","streaming":"HLS","dvr":false,"live":false,"mediaContainer":"MPEG2_TS",
                "audioCodec":"AAC","videoCodec":"H264","tokenType":"NONE","mimeType":"application/x-mpegURL"}"""
            )
        )!!
        val chapter = parsed.chapterList.single()
        assertEquals(ILChapter.Type.CLIP, chapter.type)
        // The JSON has no lead, so it stays null.
        assertNull(chapter.lead)
        val resource = chapter.resourceList!!.single()
        // The string HD maps onto the matching enum constant.
        assertEquals(ILResource.Quality.HD, resource.quality)
        assertEquals("application/x-mpegURL", resource.mimeType)
        // Optional fields that are absent take their defaults.
        assertNull(resource.drmList)
        assertNull(resource.streamOffset)
    }

    @Test
    fun aPartialOrUnknownResourceFailsTheWholeComposition() {
        // mediaContainer, audioCodec and videoCodec are required.
        assertThrows(JsonDataException::class.java) {
            adapter.fromJson(
                composition(
                    """{"url":"u","quality":"HD","protocol":"HLS","encoding":"H264","presentation":"DEFAULT",
                    "streaming":"HLS","dvr":false,"live":false,"tokenType":"NONE"}"""
                )
            )
        }
        // 8K matches no Quality constant, so the enum adapter throws.
        assertThrows(JsonDataException::class.java) {
            adapter.fromJson(
                composition(
                    """{"url":"u","quality":"8K","protocol":"HLS","encoding":"H264","presentation":"DEFAULT",
                    "streaming":"HLS","dvr":false,"live":false,"mediaContainer":"MP4","audioCodec":"AAC",
                    "videoCodec":"H264","tokenType":"NONE"}"""
                )
            )
        }
        // Without chapterList the required list is missing.
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"chapterUrn":"urn:srf:video:1"}""") }
    }
}

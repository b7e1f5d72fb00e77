/*
 * Runs SchemaParser under Robolectric, since it works on android.net.Uri and
 * android.util.Rational, which need the Android runtime. Each test starts from a parser configured
 * in setUp with the media schema and a pair of accepted schemes. Each test then checks one rule:
 * typed reading of query values, single decoding, writing values back into the link, rejection of
 * missing or invalid values, or rejection of foreign schemes and hosts. Expected failures are
 * caught as SchemaParserException by the local assertThrows helper, which returns the exception so
 * its message can be checked.
 */
package ch.srf.android.deeplink.schema.parser

import android.app.Application
import android.net.Uri
import android.util.Pair
import android.util.Rational
import ch.srf.android.deeplink.schema.Media
import ch.srf.android.deeplink.schema.Webview
import ch.srf.android.deeplink.schema.exception.SchemaParserException
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Deep links of the older version read into their schema interfaces: host and scheme select the
 * schema, query parameters become typed values, required values are checked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SchemaParserTest {

    /**
     * JUnit creates a new test instance per test method, so each test gets a fresh parser, and the
     * webview schema added in one test does not leak into another.
     */
    private val parser = SchemaParser()

    @Before
    fun setUp() {
        parser.setSchema("media", Media::class.java)
        // Both schemes are accepted, and the host then picks the interface registered under that
        // name.
        parser.setUriSchemas(Pair.create("srf", "srfsport"))
    }

    @Test
    fun mediaLinkIsReadIntoTypedValues() {
        // The scheme is upper case and the host capitalised here, and the link still parses. A
        // trailing comma in modules and a parameter with no getter are both tolerated.
        val media: Media = parser.parse(Uri.parse(
            "SRFSPORT://Media?urn=urn%3Asrf%3Avideo%3Aabc&type=video&standAlone=true&aspectRatio=16_9" +
                "&timeIn=5000&startTime=12&modules=Push,Teaser,&unknown=x"))

        // The percent-encoded colons arrive decoded in the value.
        assertEquals("urn:srf:video:abc", media.urn)
        assertEquals("video", media.type)
        assertEquals(true, media.isStandAlone)
        // The ratio is written with an underscore, 16_9, and read as Rational(16, 9).
        assertEquals(Rational(16, 9), media.aspectRatio)
        assertEquals(5000L, media.timeIn)
        // The link gives the integer 12, and it is read back as the floating-point value 12.0.
        assertEquals(12.0, media.startTime!!, 0.0)
        assertNull(media.timeOut)
        // The empty element after the trailing comma is dropped, which leaves two entries.
        assertArrayEquals(arrayOf("Push", "Teaser"), media.modules)
        // parameters without a getter are dropped from the rebuilt link
        assertFalse(media.uri.toString().contains("unknown"))
    }

    @Test
    fun encodedPlusSignIsDecodedOnce() {
        // %20 becomes a space and %2B a plus, decoded once. A second decoding pass would turn the
        // plus into a space as well.
        val media: Media = parser.parse(Uri.parse(
            "srfsport://media?urn=urn%3Asrf%3Avideo%3Aabc&type=video&standAlone=true&highlightType=Goal%20%2B%20Assist"))

        assertEquals("Goal + Assist", media.highlightType)
    }

    @Test
    fun setValuesGoIntoTheRebuiltLinkAndEmptyOnesClearIt() {
        val media: Media = parser.parse(Uri.parse("srf://media?urn=urn:srf:video:1&type=video&standAlone=false&timeIn=1"))

        media.setTimeOut(90L)
        media.setModules(arrayOf("Push"))
        // Setting null removes the parameter instead of writing an empty value, as the timeIn
        // assertion below checks.
        media.setTimeIn(null)

        assertEquals(90L, media.timeOut)
        // A one-element array is written without any separator.
        assertEquals("Push", media.uri.getQueryParameter("modules"))
        // A Long is written back as plain decimal text.
        assertEquals("90", media.uri.getQueryParameter("timeOut"))
        assertNull(media.uri.getQueryParameter("timeIn"))
    }

    @Test
    fun missingRequiredValueIsRejected() {
        val e = assertThrows { parser.parse<Media>(Uri.parse("srfsport://media?type=video&standAlone=true")) }
        // The message names the getter of the missing value, so the failing property can be found
        // from the exception alone.
        assertTrue(e.message!!.contains("getUrn"))
        // an empty value counts as missing
        assertThrows { parser.parse<Media>(Uri.parse("srfsport://media?urn=&type=video&standAlone=true")) }
        // so is a url that is no URL
        parser.setSchema("webview", Webview::class.java)
        // The webview schema is registered only here. The url decodes to text with a space in it,
        // and that is rejected with getUrl named in the message.
        assertTrue(assertThrows { parser.parse<Webview>(Uri.parse("srfsport://webview?url=no%20url")) }.message!!.contains("getUrl"))
    }

    @Test
    fun otherSchemeOrHostIsUnsupported() {
        assertThrows { parser.parse<Media>(Uri.parse("https://media?urn=u&type=video&standAlone=true")) }
        // An unregistered host fails even with an accepted scheme.
        assertThrows { parser.parse<Media>(Uri.parse("srfsport://article?urn=u")) }
        // only the schemes asked for are accepted
        assertThrows { parser.parse<Media>(Uri.parse("srfsport://media?urn=u&type=video&standAlone=true"), "srf") }
    }

    /**
     * Any other exception type escapes the catch and fails the test on its own, and a block that
     * throws nothing ends in the AssertionError below.
     */
    private fun assertThrows(block: () -> Unit): SchemaParserException {
        try {
            block()
        } catch (e: SchemaParserException) {
            return e
        }
        throw AssertionError("no SchemaParserException")
    }
}

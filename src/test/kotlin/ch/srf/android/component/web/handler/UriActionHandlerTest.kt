/*
 * Checks each web URI handler in two steps. canHandleUri decides whether the handler takes a URI;
 * its boolean second argument is true for a resource load and false for a followed link.
 * doHandleUri then performs the action on the application context and returns true when it did.
 * Started activities are read back through Robolectric's shadow of the application, and the
 * configuration is initialised before each test with the app's BuildConfig class.
 */
package ch.srf.android.component.web.handler

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import ch.srf.android.Srf
import ch.srf.android.component.web.TypedUri
import ch.srf.sport.BuildConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The web views' URI handlers: which links each one takes (links or also resource loads), and
 * what it opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UriActionHandlerTest {

    /**
     * Set anew before every test from the Robolectric application.
     */
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        Srf.Configuration.init(app, BuildConfig::class.java)
    }

    /**
     * Wraps a string in TypedUri for the handler calls.
     */
    private fun uri(value: String): TypedUri = TypedUri.newInstance(value)

    @Test
    fun telLinkOpensTheDialer() {
        val handler = TelUriActionHandler()
        assertTrue(handler.canHandleUri(uri("tel:+41441234567"), false))
        assertFalse(handler.canHandleUri(uri("https://www.newsportal.example/"), false))

        // Handled with only the application context and a null third argument; the dialer intent
        // still starts.
        assertTrue(handler.doHandleUri(uri("tel:+41441234567"), app, null))

        // Takes the intent doHandleUri started; the URI is passed on unchanged as its data.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, started.action)
        assertEquals("tel:+41441234567", started.dataString)
    }

    @Test
    fun pageLinkOpensTheBrowserButNotLoginOrResourceLoads() {
        val handler = DefaultUriActionHandler()
        // Declined as a resource load, and declined for the login host even as a link.
        assertFalse(handler.canHandleUri(uri("https://www.newsportal.example/a.html"), true))
        assertFalse(handler.canHandleUri(uri("https://login.mediahouse.example/auth"), false))

        // doHandleUri is called directly; it opens the page with ACTION_VIEW.
        assertTrue(handler.doHandleUri(uri("https://www.newsportal.example/a.html"), app, null))

        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://www.newsportal.example/a.html", started.dataString)
    }

    @Test
    fun pdfIsTakenAlsoAsResourceLoadButNotFromTheLoginHost() {
        val handler = PdfUriActionHandler()
        // The match ignores the case of the extension and the query string, and holds for resource
        // loads too.
        assertTrue(handler.canHandleUri(uri("https://www.newsportal.example/doc/Rules.PDF?x=1"), true))
        // The login host is excluded even for a .pdf path.
        assertFalse(handler.canHandleUri(uri("https://login.mediahouse.example/terms.pdf"), false))
        assertFalse(handler.canHandleUri(uri("https://www.newsportal.example/doc/rules.html"), false))
    }

    @Test
    fun calendarFileIsTakenOnlyAsLink() {
        val handler = IcsUriActionHandler()
        assertTrue(handler.canHandleUri(uri("https://www.newsportal.example/games.ics"), false))
        // The same URI is refused when it comes as a resource load.
        assertFalse(handler.canHandleUri(uri("https://www.newsportal.example/games.ics"), true))
    }

    @Test
    fun patternMustMatchTheWholeUriIgnoringCase() {
        // With a single argument the handler takes links only, as the third check shows.
        val links = RegExpUriActionHandler("https://www\\.newsportal\\.example/video/.*")
        // An upper-case host and path still match, so matching ignores case.
        assertTrue(links.canHandleUri(uri("https://WWW.newsportal.example/VIDEO/12"), false))
        // "/videos" fails because the pattern must match the whole URI and needs "/video/".
        assertFalse(links.canHandleUri(uri("https://www.newsportal.example/videos"), false))
        assertFalse(links.canHandleUri(uri("https://www.newsportal.example/video/12"), true))

        // true as second argument lets this handler take resource loads too.
        val resources = RegExpUriActionHandler(".*\\.js", true)
        assertTrue(resources.canHandleUri(uri("https://www.newsportal.example/app.js"), true))
    }

    @Test
    fun mailLinkIsTakenOnlyAsLink() {
        // Built with all three arguments null; only the matching is checked.
        val handler = MailToUriActionHandler(null, null, null)
        assertTrue(handler.canHandleUri(uri("mailto:desk@newsportal.example"), false))
        assertFalse(handler.canHandleUri(uri("mailto:desk@newsportal.example"), true))
        assertFalse(handler.canHandleUri(uri("https://www.newsportal.example/"), false))
    }
}

package ch.srf.sport.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebMessage
import android.webkit.WebView
import androidx.activity.ComponentActivity
import ch.srf.android.media.StandInProcess
import ch.srf.sport.ProvidersBeforeOnCreate
import ch.srf.sport.R
import ch.srf.sport.ShowApp
import ch.srf.sport.StartedApp
import ch.srf.sport.player.OnScreen
import ch.srf.sport.player.OnScreen.webPageUrls
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The web pages from the start (MainActivity against the stand-in server): the special tab, a SwissTxt
 * special's results by deep link, a contest's results page by deep link, the More tab's CMS pages from
 * their configured URNs, a CMS page's and the home tab's page's image gallery, and an app link to the
 * running app, which opens the article that the server's HEAD answer names, and a CMS link whose URN is malformed,
 * which opens nothing.
 * WebViews load nothing under Robolectric, so each page is checked by the URL that its WebView was asked to load.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ProvidersBeforeOnCreate::class])
class WebPagesFromStartTest {
    @get:Rule
    val app = StartedApp()

    private val swissTxt get() = "https://${StandInProcess.host}/srf/webview.html#"

    @Test
    fun contestResultsLinkOpensTheResultsPage() {
        val activity = app.launch("https://www.sport.example/sport/resultcenter/results/football/super-league/table").get()
        assertEquals(listOf("${swissTxt}/results/football/super-league/table"), webPageUrls(activity))
    }

    @Test
    fun specialTabShowsItsPagesAndItsResultsOpenByLink() {
        configWithSpecial()
        // The special's tab in the bottom bar shows its title and pages, the first one loaded
        var activity = app.launch().get()
        click(activity, "WM")
        assertTrue(ShowApp.texts(activity).containsAll(listOf("Ski-WM 2027", "Übersicht", "Rennen")))
        assertEquals(listOf("${swissTxt}/ski-wm/overview"), webPageUrls(activity))

        // A link to one of its tabs selects the page whose URN names it
        activity = app.launch("https://www.sport.example/sport/resultcenter/ski-wm/races").get()
        assertEquals(listOf("${swissTxt}/ski-wm/races"), webPageUrls(activity))

        // A link to a contest's results in the special's result center
        activity = app.launch("https://www.sport.example/sport/resultcenter/ski-wm/results/ski/downhill/men").get()
        assertEquals(listOf("${swissTxt}/ski-wm/results/ski/downhill/men"), webPageUrls(activity))
    }

    @Test
    fun moreEntriesOpenTheirConfiguredCmsPages() {
        val activity = app.launch().get()
        click(activity, "Mehr")
        val pages = mapOf(
            R.string.more_faq_settings_item to "sport-app-faq",
            R.string.more_imprint_settings_item to "sport-app-impressum",
        )
        for ((title, id) in pages) {
            click(activity, activity.getString(title))
            // The page's title over its web view, which loads the light variant of the URN's page
            assertTrue(ShowApp.texts(activity).contains(activity.getString(title)))
            assertEquals(listOf("https://${StandInProcess.host}/landingpage/$id/webview-light"), webPageUrls(activity).map { it.substringBefore('?') })
            (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
            ShowApp.settle(500)
        }
    }

    @Test
    fun homeAndCmsPagesOpenTheirImageGallery() {
        val activity = app.launch().get()
        // The home tab's first page ("Sport") asks for a gallery of two images, a More tab's CMS page for three
        OnScreen.until(activity) { webPageUrls(activity).isNotEmpty() }
        openGallery(activity, 2)
        click(activity, "Mehr")
        click(activity, activity.getString(R.string.more_faq_settings_item))
        openGallery(activity, 3)
    }

    @Test
    fun appLinkOpensTheArticleThatTheServerNamesUnderItsTitle() {
        val controller = app.launch()
        val activity = controller.get()
        // The running app gets the link; the server's answer to its HEAD request names the article and its title
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://${StandInProcess.host}/sport/fussball/super-league/fc-alpha-gewinnt-gegen-fc-gamma")))
        OnScreen.until(activity) { "FC Alpha gewinnt gegen FC Gamma" in ShowApp.texts(activity) }
        assertEquals(listOf("https://${StandInProcess.host}/article/19001004/webview"), webPageUrls(activity))

        // A link that the server does not know (404) leaves the screen as it is
        val shown = ShowApp.texts(activity)
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://${StandInProcess.host}/sport/unknown")))
        ShowApp.settle(1500)
        assertEquals(shown, ShowApp.texts(activity))
    }

    @Test
    fun cmsLinkWithAMalformedUrnOpensNoPage() {
        val activity = app.launch("srfsport://cms/urn:srf:article:1%202").get()
        assertEquals(emptyList<String>(), webPageUrls(activity))
    }

    /** The server's Remote Config values with a special (the config holds it as a JSON string). */
    private fun configWithSpecial() {
        val special = """{"title":"Ski-WM 2027","titleShort":"WM","imageKey":"ski","specialKey":"ski-wm","pages":[""" +
            """{"title":"Übersicht","urn":"urn:swisstxt:special:/ski-wm/overview"},{"title":"Rennen","urn":"urn:swisstxt:special:/ski-wm/races"}]}"""
        app.configWith("\"specialScreen\": \"" + special.replace("\"", "\\\"") + "\"")
    }

    /**
     * The shown page finishes loading, gets its bridge port and asks to open its gallery of [count] images;
     * the gallery sheet shows them (its counter "n / [count]").
     */
    private fun openGallery(activity: Activity, count: Int) {
        val webView = webViews(activity.window.decorView).first { it.isShown && shadowOf(it).lastLoadedUrl != null }
        shadowOf(webView).webViewClient.onPageStarted(webView, shadowOf(webView).lastLoadedUrl, null)
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        ShowApp.settle(500)
        val entries = (1..count).joinToString(",") { """{"index":${it - 1},"url":"https://${StandInProcess.host}/images/$it.jpg"}""" }
        shadowOf(webView).createdPorts.last()[1].postMessage(WebMessage(
            """{"type":"OpenImageGallery","payload":{"galleryId":"g1","currentIndex":1,"position":{"height":1,"width":1,"x":0,"y":0},"entries":[$entries]}}"""))
        OnScreen.until(activity) { ShowApp.texts(activity).any { it.endsWith(" / $count") } }
    }

    private fun webViews(v: View): List<WebView> =
        if (v is WebView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { webViews(g.getChildAt(it)) } } ?: emptyList()

    /** Taps the clickable node around the text [label], then lets the app settle. */
    private fun click(activity: Activity, label: String) {
        OnScreen.click(activity, OnScreen.text(label))
        ShowApp.settle(1500)
    }
}

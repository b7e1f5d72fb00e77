/*
 * Parses remote-config strings through the String extensions pages, sportTemplates, special and
 * infoAlert, and checks the selectedTabIndex list extension. Page order is kept, and each URN
 * becomes its UrnResource kind or null. Blank JSON, malformed JSON or a missing required field
 * gives an empty list or null rather than an exception.
 */
package ch.srf.sport.config

import ch.srf.android.network.UrnResource
import ch.srf.sport.config.model.SportTemplatePage
import ch.srf.sport.config.model.infoAlert
import ch.srf.sport.config.model.pages
import ch.srf.sport.config.model.selectedTabIndex
import ch.srf.sport.config.model.special
import ch.srf.sport.config.model.sportTemplates
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

@OptIn(ExperimentalStdlibApi::class)
class ConfigModelsTest {
    @Test
    fun pagesKeepTheirOrderAndDropUrnsThatAreNoContentPages() {
        val pages = """[{"title":"Sport","urn":"urn:srf:landingpage:sport","isLight":true},
            {"title":"Live","urn":"urn:swisstxt:live:football:1815208:ticker"},
            {"title":"Clip","urn":"urn:srf:video:clip:1a2b"},
            {"title":"Broken","urn":"not a urn"}]""".pages

        // All four pages survive, including the one whose URN cannot be parsed.
        assertEquals(listOf("Sport", "Live", "Clip", "Broken"), pages.map { it.title })
        assertTrue(pages[0].urn is UrnResource.Srf)
        // Only the first page sets isLight. The second page omits it and reads false.
        assertTrue(pages[0].isLight)
        assertTrue(pages[1].urn is UrnResource.SwissTxt)
        assertFalse(pages[1].isLight)
        // A play URN stays a play URN, a malformed one is no URN: the page stays, without a URN.
        assertTrue(pages[2].urn is UrnResource.Play)
        assertNull(pages[3].urn)
    }

    @Test
    fun blankOrMalformedConfigGivesNoValue() {
        assertEquals(emptyList<Any>(), "".pages)
        // A page without its title fails the whole array. One bad entry empties the list instead
        // of being skipped.
        assertEquals(emptyList<Any>(), "[{\"urn\":\"urn:srf:landingpage:sport\"}]".pages)
        assertEquals(emptyList<Any>(), "{not json".sportTemplates)
        assertNull("".special)
        assertNull("".infoAlert)
        // quitsApp is required.
        assertNull("""{"title":"t","message":"m","openUrlText":"o","url":"u","dismissText":"d"}""".infoAlert)
    }

    @Test
    fun specialAlertAndTemplatesParse() {
        val special = """{"title":"Olympia","titleShort":null,"imageKey":"rings","specialKey":"olympia",
            "pages":[{"title":"News","urn":"urn:srf:landingpage:olympia"}]}""".special!!
        assertEquals("olympia", special.specialKey)
        assertEquals(listOf("News"), special.pages.map { it.title })

        val alert = """{"title":"t","message":"m","openUrlText":"o","url":"https://x.example","dismissText":"d","quitsApp":true}""".infoAlert!!
        assertTrue(alert.quitsApp)

        val templates = """[{"sportKey":"football","pages":[{"title":"Ticker","key":"ticker"},
            {"title":"Aufstellung","key":"lineup","isSelected":true}]}]""".sportTemplates
        // The second page carries isSelected, so the index is 1. With no selected page, or no
        // pages at all, the index is 0.
        assertEquals(1, templates.single().pages.selectedTabIndex)
        assertEquals(0, listOf(SportTemplatePage("Ticker", "ticker")).selectedTabIndex)
        assertEquals(0, emptyList<SportTemplatePage>().selectedTabIndex)
    }
}

/*
 * Renders single teaser composables inside a bare ComponentActivity and checks their accessibility
 * text, the labels they show and what their click callbacks receive. show builds and starts the
 * activity, sets the content under the default teaser colours and waits until composition is idle,
 * so each test reads a settled tree. The empty compose rule finds nodes in that activity without
 * creating it.
 */
package ch.srf.android.teaser

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import ch.srf.android.network.UrnResource
import ch.srf.android.teaser.model.MediaIcon
import ch.srf.android.teaser.model.Teaser
import ch.srf.android.teaser.model.TeaserKicker
import ch.srf.android.teaser.model.TeaserLead
import ch.srf.android.teaser.model.TeaserPublicationDate
import ch.srf.android.teaser.model.TeaserShowName
import ch.srf.android.teaser.model.TeaserTitle
import ch.srf.android.teaser.ui.LargeMediaTeaser
import ch.srf.android.teaser.ui.LocalTeaserColors
import ch.srf.android.teaser.ui.SmallArticleTeaser
import ch.srf.android.teaser.ui.TeaserColorsDefaults
import java.time.OffsetDateTime
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** What a video teaser reads out and shows, and what a tap on a teaser hands on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TeaserComposablesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The teaser composables read LocalTeaserColors, so the default colours are provided around
     * every content shown.
     */
    private fun show(content: @Composable () -> Unit): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { CompositionLocalProvider(LocalTeaserColors provides TeaserColorsDefaults.colors(), content = content) }
        compose.waitForIdle()
        return activity
    }

    @Test
    fun videoTeaserIsReadAsOneTextShowsItsDurationAndHandsItselfOn() {
        // The arguments are positional: a playable URN, the title, the kicker, the show name and a
        // duration of 125 000 ms, with the remaining fields null.
        val video = Teaser.Video(
            UrnResource.from("urn:srf:video:v1") as UrnResource.Play, TeaserTitle("Alle Tore"), null, TeaserKicker("Super League"),
            null, null, TeaserShowName("Sportpanorama"), 125_000L,
        )
        var clicked: Teaser.Video? = null
        val activity = show { LargeMediaTeaser(video, onClick = { clicked = it }) }

        // The icon's description comes from resources, so the expected text follows whatever that
        // string resolves to in the test's locale.
        val videoIcon = activity.getString(R.string.cd_ic_video)
        // The teaser is merged into one description made of the icon, the kicker and the title,
        // each followed by a newline, so it is read out as a single text.
        compose.onNodeWithContentDescription("$videoIcon\nSuper League\nAlle Tore\n").assertExists()
        // 125 000 ms is 2 min 5 s, shown as 02:05; a tap there reaches the click handler, which
        // receives the teaser itself.
        compose.onNodeWithText("02:05").performClick()
        assertEquals(video, clicked)
    }

    @Test
    fun articleTeaserTellsHowLongAgoAndHandsItsUrnOn() {
        val urn = UrnResource.from("urn:srf:article:42") as UrnResource.Srf
        // It was published 4 min 30 s ago, yet the label says 5 minutes: the age is rounded to the
        // nearest minute, not cut down to 4.
        val article = Teaser.Article(
            urn, TeaserTitle("Sieg in Bern"), TeaserLead("Lead"), TeaserKicker("Eishockey"), null,
            TeaserPublicationDate(OffsetDateTime.now().minusMinutes(5).plusSeconds(30)), MediaIcon.Video, false,
        )
        var clicked: UrnResource.Srf? = null
        show { SmallArticleTeaser(teaser = article, teaserAction = { clicked = it }) }

        compose.onNodeWithText("Vor 5 Minuten").assertExists()
        // A tap on the title hands teaserAction the article's URN, not the whole teaser.
        compose.onNodeWithText("Sieg in Bern").performClick()
        assertEquals(urn, clicked)
    }
}

/*
 * Checks, under Robolectric with a plain Application, that the app's compiled resources and
 * manifest load the way the app uses them. An AppCompatActivity set up on the manifest theme
 * inflates a layout and resolves theme attributes, formatted strings and colours. Resource ids are
 * compared with fixed values and across the R classes of several packages. The package manager's
 * intent filters are queried with deep links. Each test builds its own objects, so the tests share
 * no state.
 */
package ch.srf.sport.res

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.TypedValue
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import ch.srf.sport.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app's resources (aapt2 table, pinned ids, manifest theme) as Robolectric loads them in binary mode. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppResourcesTest {
    @Test
    fun activityWithTheAppThemeReadsStringColourAndLayout() {
        // setup() takes the activity through create, start and resume, so the manifest theme is
        // applied before setContentView inflates the layout.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContentView(R.layout.error_fullscreen)
        // Idling the main looper runs the posted work, so the inflated views exist before
        // findViewById looks them up.
        shadowOf(Looper.getMainLooper()).idle()

        // the manifest's application theme: SrfBaseTheme.NoActionBar on MaterialComponents
        val primary = TypedValue()
        // With resolveRefs true, references are followed to the final colour, so data holds the
        // ARGB int. The call returns false if the theme lacks the attribute.
        assertTrue(activity.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, primary, true))
        assertEquals(0xFFAF001E.toInt(), primary.data)
        // A null support action bar shows that the NoActionBar variant of the theme is in force.
        assertEquals(null, activity.supportActionBar)

        assertEquals("Erneut versuchen", activity.getString(R.string.retry))
        // team_rank_n is a format string, and the argument 3 fills its placeholder to give "Rang
        // 3".
        assertEquals("Rang 3", activity.getString(R.string.team_rank_n, 3))
        assertEquals(0xFFE32636.toInt(), activity.getColor(R.color.alizarin_crimson))
        // If the id is missing from the layout, the !! makes the test fail with a
        // NullPointerException instead of an assertion message.
        assertEquals("Erneut versuchen", activity.findViewById<Button>(R.id.btn_retry)!!.text.toString())
        assertEquals("Die Daten konnten nicht geladen werden.", activity.findViewById<TextView>(R.id.error_text)!!.text.toString())
    }

    @Test
    fun idsAreThoseOfTheShippedTable() {
        // public.xml keeps the ids of the hand-written R.java files, for every R package alike
        assertEquals(0x7f06001b, R.color.alizarin_crimson)
        assertEquals(0x7f150000, R.xml.default_config)
        // Equal ids in the two R classes show that both packages resolve against one resource
        // table.
        assertEquals(R.string.retry, ch.srf.android.R.string.retry)
        assertEquals(R.drawable.icon_close, ch.srf.android.player.R.drawable.icon_close)
    }

    @Test
    fun manifestRoutesLinksAndTheLoginRedirectToMainActivity() {
        val pm = RuntimeEnvironment.getApplication().packageManager
        // Returns the class names of the activities whose VIEW filters match the URI. An empty
        // list means no activity handles the link.
        fun target(link: String) = pm.queryIntentActivities(Intent(Intent.ACTION_VIEW, Uri.parse(link)), 0)
            .map { it.activityInfo.name }
        for (link in listOf(
            "srfsport://login?code=abc",
            "sportapp://home/article/urn:srf:article:1",
            "mysport://event?sportKey=football&id=42",
            "https://www.sport.example/sport/resultcenter/results/actual",
        )) {
            // The link is the assertion message, so a failure names the link that was not routed.
            assertEquals(link, listOf("ch.srf.sport.MainActivity"), target(link))
        }
        // A path on the same host outside the result centre must match no filter.
        assertEquals(emptyList<String>(), target("https://www.sport.example/news"))
        // The launcher intent of the package must also resolve to MainActivity.
        assertEquals("ch.srf.sport.MainActivity", pm.getLaunchIntentForPackage("ch.srf.sport")!!.component!!.className)
    }
}

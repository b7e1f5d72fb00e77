package ch.alririo.androidx.mediarouter.compose

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.mediarouter.media.MediaControlIntent
import androidx.mediarouter.media.MediaRouteSelector
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 32: with no device selected, the cast button opens the device chooser, which searches for devices. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaRouteButtonTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun castButtonOpensTheChooser() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val selector = MediaRouteSelector.Builder()
            .addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)
            .build()
        val dialogTypes = mutableListOf<DialogType>()
        activity.setContent {
            MediaRouteButton(selector = selector, onDialogStateChanged = { dialogTypes += it })
        }
        val chooserTitle = activity.getString(androidx.mediarouter.R.string.mr_chooser_title)
        compose.onNodeWithText(chooserTitle).assertDoesNotExist()

        compose.onNodeWithContentDescription(activity.getString(androidx.mediarouter.R.string.mr_cast_button_disconnected))
            .performClick()
        compose.waitForIdle()

        compose.onNodeWithText(chooserTitle).assertExists()
        compose.onNodeWithText(activity.getString(androidx.mediarouter.R.string.mr_chooser_searching)).assertExists()
        assertEquals(listOf(DialogType.None, DialogType.Chooser), dialogTypes)
    }
}

package ch.srf.android.audioplayer

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import ch.alririo.pillarbox.core.business.PillarboxExoPlayer
import ch.srf.android.LocalPlayer
import ch.srf.android.audioplayer.compose.AudioPlayerColorsDefaults
import ch.srf.android.audioplayer.compose.AudioPlayerUiState
import ch.srf.android.audioplayer.compose.LocalAudioPlayerColors
import ch.srf.android.audioplayer.compose.MiniAudioPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 25: the mini player shows while the player has an item (its title), and its close button empties the player and hides it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MiniAudioPlayerTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun showsTheCurrentItemAndCloseEmptiesThePlayer() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val player = PillarboxExoPlayer(activity)
        activity.setContent {
            CompositionLocalProvider(
                LocalPlayer provides player,
                LocalAudioPlayerColors provides AudioPlayerColorsDefaults.colors(),
            ) {
                MiniAudioPlayer(AudioPlayerUiState(isOnline = true, isLoadingPlaylist = false))
            }
        }
        val close = activity.getString(ch.srf.android.player.R.string.cd_close_audioplayer)
        compose.onNodeWithContentDescription(close).assertDoesNotExist()

        player.setMediaItem(
            MediaItem.Builder()
                .setMediaId("urn:srf:audio:audio-3001")
                .setMediaMetadata(MediaMetadata.Builder().setTitle("Morgenbulletin").build())
                .build(),
        )
        compose.waitForIdle()
        assertTrue(compose.onAllNodesWithText("Morgenbulletin").fetchSemanticsNodes().isNotEmpty())

        compose.onNodeWithContentDescription(close).performClick()
        compose.waitForIdle()
        assertEquals(0, player.mediaItemCount)
        compose.onNodeWithContentDescription(close).assertDoesNotExist()
        player.release()
    }
}

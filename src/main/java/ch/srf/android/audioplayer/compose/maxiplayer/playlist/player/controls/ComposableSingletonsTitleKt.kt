/*
 * Holds one reusable composable that shows "Loading audio file" on a single line in the medium
 * title style.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:package-naming")
object ComposableSingletonsTitleKt {
    internal val `lambda$1163378348`: @Composable (() -> Unit) =
        {
            Text(
                "Loading audio file",
                maxLines = 1,
                style = MaterialTheme.typography.titleMedium,
            )
        }
}

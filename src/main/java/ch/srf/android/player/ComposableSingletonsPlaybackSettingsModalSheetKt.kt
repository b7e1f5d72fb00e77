/*
 * Draws the playback speed and subtitles icons. They are tinted with the Material theme's
 * onSurface colour rather than the player colours, and they have no size modifier, so they use
 * Icon's default size.
 */
package ch.srf.android.player

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ch.srf.android.player.R

@Composable
fun drawPlaybackSpeedIcon() {
    Icon(
        painter = painterResource(R.drawable.icon_playback_speed),
        contentDescription = stringResource(R.string.playback_settings_speed),
        tint = MaterialTheme.colorScheme.onSurface,
    )
}

@Composable
fun drawSubtitlesIcon() {
    // Its label comes from the same playback settings strings as the speed icon's label.
    Icon(
        painter = painterResource(R.drawable.icon_subtitles),
        contentDescription = stringResource(R.string.playback_settings_subtitle),
        tint = MaterialTheme.colorScheme.onSurface,
    )
}

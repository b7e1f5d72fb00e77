/*
 * Draws a settings icon button that passes clicks to the caller and tints its icon by the active
 * flag.
 */
package ch.srf.android.player

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

@Composable
fun PlayerSettingsButton(onClick: () -> Unit, modifier: Modifier = Modifier, active: Boolean = true) {
    IconButton(onClick, modifier = modifier) {
        // The tint comes from the player colour scheme in scope, so active set to false changes
        // only the colour and the button still takes clicks.
        Icon(painterResource(R.drawable.icon_settings), stringResource(R.string.cd_video_settings), tint = LocalPlayerColors.current.action(active))
    }
}

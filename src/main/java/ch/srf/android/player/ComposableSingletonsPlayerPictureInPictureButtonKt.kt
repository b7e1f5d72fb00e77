/*
 * Draws the picture-in-picture icon with a localized label, tinted with the player's action colour
 * at Icon's default size.
 */
package ch.srf.android.player

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ch.srf.android.player.R

@Composable
fun drawPictureInPictureIcon() {
    Icon(
        painter = painterResource(R.drawable.icon_pip),
        contentDescription = stringResource(R.string.cd_pip),
        tint = LocalPlayerColors.current.action(true),
    )
}

/*
 * Draws an icon button for closing the player, with the click passed straight to the caller. The
 * glyph follows the chosen appearance, the label is the localized close description, and the tint
 * is the enabled action color from LocalPlayerColors.
 */
package ch.srf.android.player

import androidx.annotation.DrawableRes
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

@Composable
fun PlayerCloseButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    appearance: PlayerCloseButtonAppearance = PlayerCloseButtonAppearance.Cross
) {
    IconButton(
        onClick = onClick,
        modifier = modifier
    ) {
        Icon(
            painter = painterResource(appearance.toIconRes()),
            contentDescription = stringResource(R.string.cd_close),
            tint = LocalPlayerColors.current.action(enabled = true)
        )
    }
}

/**
 * The when covers every enum entry, so adding an appearance fails to compile until it gets an icon
 * here.
 */
@DrawableRes
private fun PlayerCloseButtonAppearance.toIconRes() = when (this) {
    PlayerCloseButtonAppearance.Cross -> R.drawable.icon_close
    PlayerCloseButtonAppearance.Caret -> R.drawable.icon_caret_down
}

package ch.srf.android.audioplayer.compose.miniplayer

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ch.srf.android.audioplayer.compose.LocalAudioPlayerColors
import ch.srf.android.player.R

/**
 * Renders a close button for an audio player.
 *
 * @param modifier The modifier to be applied to the button.
 * @param onClick The callback to be invoked when the button is clicked.
 */
@Composable
fun Close(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {

    // The caller's modifier goes to the button, not the icon, so size and padding set by the
    // caller also widen the touch target.
    IconButton(
        onClick = onClick,
        modifier = modifier
    ) {
        // Tint is read from the composition local, so the close icon follows whichever player
        // colour scheme encloses this call.
        Icon(
            painter = painterResource(R.drawable.icon_close),
            contentDescription = stringResource(R.string.cd_close_audioplayer),
            tint = LocalAudioPlayerColors.current.closeButton
        )
    }

}

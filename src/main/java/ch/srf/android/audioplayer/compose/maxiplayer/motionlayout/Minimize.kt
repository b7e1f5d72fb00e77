/*
 * Shows a full-width row with one caret-down icon button at its top-left, passing taps to onClick.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.motionlayout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ch.srf.android.audioplayer.compose.LocalAudioPlayerColors
import ch.srf.android.player.R

@Composable
fun Minimize(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // Filling the width lets TopStart pin the button to the left edge instead of the box shrinking
    // to the button.
    Box(
        modifier = modifier.fillMaxWidth(1f),
        contentAlignment = Alignment.TopStart,
    ) {
        IconButton(onClick = onClick) {
            // Tint is read from LocalAudioPlayerColors, so it follows the color set provided
            // higher up.
            Icon(
                painter = painterResource(R.drawable.icon_caret_down),
                contentDescription = stringResource(R.string.cd_minimize_audioplayer),
                tint = LocalAudioPlayerColors.current.metaData,
            )
        }
    }
}

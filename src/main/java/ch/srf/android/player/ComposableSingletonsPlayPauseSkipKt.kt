/*
 * Draws the replay, play and pause icons, each at a fixed 48 dp size and tinted with the colour
 * from LocalPlayerColors.current.action(true), so the three look the same in size and colour.
 */
package ch.srf.android.player

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.srf.android.player.R

/**
 * The tint is read from LocalPlayerColors at the call site, so a caller changes it by providing a
 * different colour set above this call.
 */
@Composable
fun drawReplayIcon() {
    // The label comes from a string resource, so screen readers announce a localized name.
    Icon(
        painter = painterResource(R.drawable.icon_replay),
        contentDescription = stringResource(R.string.cd_replay),
        modifier = Modifier.size(48.dp),
        tint = LocalPlayerColors.current.action(true),
    )
}

@Composable
fun drawPlayIcon() {
    // Same size and tint as the replay icon.
    Icon(
        painter = painterResource(R.drawable.icon_play),
        contentDescription = stringResource(R.string.cd_play),
        modifier = Modifier.size(48.dp),
        tint = LocalPlayerColors.current.action(true),
    )
}

@Composable
fun drawPauseIcon() {
    // Same size and tint as the play icon.
    Icon(
        painter = painterResource(R.drawable.icon_pause),
        contentDescription = stringResource(R.string.cd_pause),
        modifier = Modifier.size(48.dp),
        tint = LocalPlayerColors.current.action(true),
    )
}

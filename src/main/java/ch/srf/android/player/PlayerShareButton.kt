/*
 * Draws a share icon button that passes clicks to the caller.
 */
package ch.srf.android.player

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

@Composable
fun PlayerShareButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The string resource supplies the icon's content description, which accessibility services
    // read out.
    IconButton(onClick, modifier = modifier) { Icon(Icons.Filled.Share, stringResource(R.string.cd_share_video)) }
}

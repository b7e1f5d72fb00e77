/*
 * Shows a material icon button with the picture-in-picture icon and passes each tap to the
 * caller's onClick. The modifier is handed straight to IconButton, so the caller controls size and
 * placement.
 */
package ch.srf.android.player

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PictureInPicture
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

/**
 * Picture-in-picture mode button
 */
@Composable
fun PlayerPictureInPictureButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    IconButton(
        onClick = onClick,
        modifier = modifier
    ) {
        // The second argument is the content description read by accessibility services, taken
        // from the string resource R.string.piptip.
        Icon(Icons.Default.PictureInPicture, stringResource(R.string.piptip))
    }
}

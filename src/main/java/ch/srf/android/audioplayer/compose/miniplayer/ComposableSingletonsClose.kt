/*
 * Holds one shared composable lambda that draws the close icon with the same drawable,
 * accessibility description and theme tint that Close places inside its IconButton.
 */
package ch.srf.android.audioplayer.compose.miniplayer

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ch.srf.android.audioplayer.compose.LocalAudioPlayerColors
import ch.srf.android.player.R

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming", "ClassName")
internal object ComposableSingletonsClose {
    @JvmField
    var lambda2080708267: @Composable () -> Unit =
        @Composable {
            // The tint is read from LocalAudioPlayerColors on each composition, so it follows
            // whatever colors the surrounding composition provides.
            Icon(
                painter = painterResource(R.drawable.icon_close),
                contentDescription = stringResource(R.string.cd_close_audioplayer),
                tint = LocalAudioPlayerColors.current.closeButton
            )
        }
}

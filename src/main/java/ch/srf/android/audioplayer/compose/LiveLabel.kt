/*
 * Renders a small clickable badge with the uppercased live string, whose background color depends
 * on isLive and whose text color and style come from LocalAudioPlayerColors and the theme's
 * bodySmall.
 */
package ch.srf.android.audioplayer.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.srf.android.player.R
import java.util.Locale

/**
 *  Live Button with "LIVE" text label
 */
@Composable
fun LiveLabel(
    isLive: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
    ) {

    // True picks trackActive and false picks liveButtonDelayed; only the background changes with
    // isLive, while the text color stays onLiveButton.
    val trackColor = if (isLive) {
        LocalAudioPlayerColors.current.trackActive
    } else {
        LocalAudioPlayerColors.current.liveButtonDelayed
    }

    // Locale.ROOT keeps the uppercasing independent of the device language. Modifiers apply in
    // order: the clip rounds the rectangular background, the padding sits inside the colored area,
    // and clickable is last, so taps register only inside the padding.
    Text(text = stringResource(R.string.live).uppercase(Locale.ROOT),
        modifier = modifier
            .clip(RoundedCornerShape(2.dp))
            .background(trackColor, shape = RectangleShape)
            .padding(horizontal = 4.dp, vertical = 2.dp)
            .clickable(onClick = onClick),
        color = LocalAudioPlayerColors.current.onLiveButton,
        style = MaterialTheme.typography.bodySmall
    )
}

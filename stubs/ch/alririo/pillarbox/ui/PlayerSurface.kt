// Stand-in for the maker's player library (not served): the video surface and the subtitles of a Media3 player,
// through media3-ui's PlayerView and SubtitleView.
package ch.alririo.pillarbox.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import androidx.media3.common.text.CueGroup
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.media3.ui.SubtitleView

@Composable
fun PlayerSurface(
    player: Player?,
    modifier: Modifier = Modifier,
    scaleMode: ScaleMode = ScaleMode.Fit,
    defaultAspectRatio: Float? = null,
    showSubtitles: Boolean = true,
    content: @Composable BoxScope.() -> Unit = {},
) {
    Box(
        modifier = if (defaultAspectRatio != null && scaleMode == ScaleMode.Fit) modifier.aspectRatio(defaultAspectRatio) else modifier,
        contentAlignment = Alignment.Center,
    ) {
        AndroidView(
            factory = { context -> PlayerView(context).apply { useController = false } },
            update = { view ->
                view.player = player
                view.resizeMode = when (scaleMode) {
                    ScaleMode.Fit -> AspectRatioFrameLayout.RESIZE_MODE_FIT
                    ScaleMode.Fill -> AspectRatioFrameLayout.RESIZE_MODE_FILL
                    ScaleMode.Crop -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                }
                view.subtitleView?.visibility = if (showSubtitles) android.view.View.VISIBLE else android.view.View.GONE
            },
            onRelease = { view -> view.player = null },
            modifier = Modifier.fillMaxSize(),
        )
        content()
    }
}

@Composable
fun ExoPlayerSubtitleView(player: Player, modifier: Modifier = Modifier) {
    val subtitleView = remember { mutableStateOf<SubtitleView?>(null) }
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onCues(cueGroup: CueGroup) {
                subtitleView.value?.setCues(cueGroup.cues)
            }
        }
        player.addListener(listener)
        onDispose { player.removeListener(listener) }
    }
    AndroidView(
        factory = { context -> SubtitleView(context).also { subtitleView.value = it } },
        modifier = modifier,
    )
}

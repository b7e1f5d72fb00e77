// Stand-in for the maker's player library (not served): the video surface and the subtitles of a Media3 player,
// a SurfaceView in media3-ui's AspectRatioFrameLayout (made in code: media3's PlayerView inflates exo_player_view,
// a layout name that exoplayer-ui 2 of the older version has too) and media3-ui's SubtitleView.
package ch.alririo.pillarbox.ui

import android.view.Gravity
import android.view.SurfaceView
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.ui.AspectRatioFrameLayout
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
        // The video's own ratio once the player knows it, else the given default.
        var videoRatio by remember(player) { mutableStateOf(player?.videoSize?.ratio()) }
        DisposableEffect(player) {
            val listener = object : Player.Listener {
                override fun onVideoSizeChanged(videoSize: VideoSize) {
                    videoRatio = videoSize.ratio()
                }
            }
            player?.addListener(listener)
            onDispose { player?.removeListener(listener) }
        }
        AndroidView(
            factory = { context ->
                AspectRatioFrameLayout(context).apply {
                    addView(SurfaceView(context), FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, Gravity.CENTER))
                }
            },
            update = { view ->
                val surfaceView = view.getChildAt(0) as SurfaceView
                // The surface follows the player handed in: the previous one lets it go.
                if (view.tag !== player) {
                    (view.tag as? Player)?.clearVideoSurfaceView(surfaceView)
                    player?.setVideoSurfaceView(surfaceView)
                    view.tag = player
                }
                view.setAspectRatio(videoRatio ?: defaultAspectRatio ?: 0f)
                view.resizeMode = when (scaleMode) {
                    ScaleMode.Fit -> AspectRatioFrameLayout.RESIZE_MODE_FIT
                    ScaleMode.Fill -> AspectRatioFrameLayout.RESIZE_MODE_FILL
                    ScaleMode.Crop -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                }
            },
            onRelease = { view ->
                (view.tag as? Player)?.clearVideoSurfaceView(view.getChildAt(0) as SurfaceView)
                view.tag = null
            },
            modifier = Modifier.fillMaxSize(),
        )
        if (showSubtitles && player != null) {
            ExoPlayerSubtitleView(player, Modifier.fillMaxSize())
        }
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

/** Width to height of the picture, or null while the size is unknown. */
private fun VideoSize.ratio(): Float? =
    if (width == 0 || height == 0) null else width * pixelWidthHeightRatio / height

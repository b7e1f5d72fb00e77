/*
 * Builds the player's top bar in Compose. A close button sits at the start and a group of action
 * buttons sits at the end, with an optional one-line media title between them. TopControls reads
 * PlayerState for the scrubbing flag, the error and the current media item to decide what is
 * shown. The cast button reports its dialog visibility back through state.onControlsInteracted.
 * CastButton instead hosts the View-based MediaRouteButton and has the Cast SDK set it up.
 */
package ch.srf.android.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.mediarouter.media.MediaControlIntent
import androidx.mediarouter.media.MediaRouteSelector

import ch.srf.android.network.ui.LocalExceptionReporter
import ch.srf.android.player.ext.getCastContextOrNull
import ch.alririo.androidx.mediarouter.compose.DialogType
import ch.alririo.androidx.mediarouter.compose.MediaRouteButton

import com.google.android.gms.cast.framework.CastButtonFactory

/**
 * Wraps the classic View MediaRouteButton for use inside Compose.
 */
@Composable
fun CastButton() {
    AndroidView(
        factory = {
            androidx.mediarouter.app.MediaRouteButton(it).apply {
                // Lets the Cast framework configure this button, including its route selector,
                // using the given context.
                CastButtonFactory.setUpMediaRouteButton(context, this)
            }
        }
    )
}

@Composable
fun TopControls(
    modifier: Modifier = Modifier,
    state: PlayerState = LocalPlayerState.current,
    showTitle: Boolean = true,
    onCloseClicked: () -> Unit,
    appearance: PlayerCloseButtonAppearance = PlayerCloseButtonAppearance.Cross,
    onShareClicked: (() -> Unit)? = null,
    onPipClicked: (() -> Unit)? = null,
    castingState: CastingState? = null,
) {
    // SpaceBetween pins the close button to the start and the action group to the end. The title's
    // weight of 1f makes it take the width left between them.
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        PlayerCloseButton(onClick = onCloseClicked, appearance = appearance)
        // The title is omitted while scrubbing is active, when showTitle is false, or when there
        // is no media item, metadata or title.
        if (showTitle && !state.isScrubbingActive) {
            // Height 48dp followed by wrapContentHeight keeps the text vertically centred in a
            // 48dp slot. Ellipsis with softWrap off truncates a long title to a single line.
            state.currentMediaItem?.mediaMetadata?.title?.toString()?.let { title ->
                Text(
                    modifier = Modifier
                        .height(48.dp)
                        .wrapContentHeight()
                        .weight(weight = 1f, fill = true)
                        .padding(end = 12.dp),
                    text = title,
                    textAlign = TextAlign.Start,
                    color = LocalPlayerColors.current.controls,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,

                    maxLines = 1,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // All three action buttons are hidden while state.error is non-null.
            // Picture-in-picture and share also need a non-null callback to appear.
            if (onPipClicked != null && state.error == null) {
                PlayerPictureInPictureButton(onClick = onPipClicked)
            }
            if (onShareClicked != null && state.error == null) {
                PlayerShareButton(onClick = onShareClicked)
            }
            if (state.error == null) {
                val context = LocalContext.current
                val exceptionReporter = LocalExceptionReporter.current
                // The cast button is only shown when a cast context is available
                val castContext = getCastContextOrNull(
                    context = context,
                    exceptionReporter = exceptionReporter
                )
                // With a null cast context, no cast button is composed at all.
                if (castContext != null) {
                    // The selector matches routes that support either live video or remote
                    // playback control.
                    val selector = with(MediaRouteSelector.Builder()) {
                        addControlCategory(MediaControlIntent.CATEGORY_LIVE_VIDEO)
                        addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)
                        build()
                    }
                    // Any open route dialog, meaning a type other than None, reports true to
                    // onControlsInteracted. Closing the dialog reports false.
                    MediaRouteButton(
                        colors = IconButtonColors(
                            containerColor = Color.Transparent,
                            contentColor = LocalPlayerColors.current.controls,
                            disabledContainerColor = Color.Transparent,
                            disabledContentColor = LocalPlayerColors.current.controls
                        ),
                        selector = selector,
                        onDialogStateChanged = { dialogType -> state.onControlsInteracted(dialogType != DialogType.None) },
                    )
                }
            }
        }
    }
}

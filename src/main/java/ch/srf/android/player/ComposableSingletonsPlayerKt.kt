/*
 * Holds the player's shared pieces: a full-size rectangular backdrop in the controls colour, thin
 * wrappers around the loading indicator and the error screen, and preview content. The preview
 * content supplies default colours and a preview state before it shows the loading indicator.
 */
package ch.srf.android.player

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import ch.srf.android.player.preview.PreviewPlayerState

/**
 * Because it is declared on AnimatedVisibilityScope, it can only be called inside animated
 * visibility content.
 */
@Composable
fun AnimatedVisibilityScope.drawControlsBackdrop() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalPlayerColors.current.controlsBackdrop, RectangleShape)
    )
}

@Composable
fun drawLoadingIndicator() {
    LoadingIndicator()
}

@Composable
fun drawErrorScreen() {
    ErrorScreen()
}

@Composable
fun drawPreviewContent() {
    // The default colours and the preview state are bound only inside this block.
    CompositionLocalProvider(
        LocalPlayerColors provides VideoPlayerDefaults.colors(),
        LocalPlayerState provides PreviewPlayerState(),
    ) {
        LoadingIndicator()
    }
}

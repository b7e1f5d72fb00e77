/*
 * Draws an overlay pinned to the top-start corner of the enclosing box, listing the web view
 * resource's URN above the current status URL in two small rows on a translucent primary-coloured
 * background. Long-pressing a row copies that row's text to the clipboard as plain text inside a
 * coroutine and fires long-press haptic feedback. A plain tap does nothing. Both strings are read
 * from the passed state each time the function composes.
 */
package ch.srf.android.webview

import android.content.ClipData
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

@Composable
internal fun BoxScope.WebViewUrlLabel(state: SrfWebViewState) {
    val hapticFeedback = LocalHapticFeedback.current
    val clipboard: ClipboardManager = LocalClipboardManager.current
    // The scope is tied to this composition, so a pending clipboard write is cancelled if the
    // label leaves the screen.
    val scope = rememberCoroutineScope()

    val urn = state.webViewResource.urn.toString()

    val url = state.status.url.toString()

    Column(
        modifier = Modifier
            .align(Alignment.TopStart)
            .background(MaterialTheme.colorScheme.primary.copy(alpha = .7f), RectangleShape)
            .padding(2.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // combinedClickable requires an onClick, so an empty one is passed to make only the long
        // press act.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .combinedClickable(
                    onLongClick = {
                        scope.launch {
                            // The first argument is only the clip's description label shown by the
                            // system; the copied content is the URN string.
                            val clipData = ClipData.newPlainText("Webview URN", urn)
                            clipboard.setClip(ClipEntry(clipData))
                        }
                        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                    },
                    onClick = {}
                ),
            text = urn,
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.bodySmall,
        )
        // This row mirrors the URN row, but it shows and copies the URL string.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .combinedClickable(
                    onLongClick = {
                        scope.launch {
                            val clipData = ClipData.newPlainText("Webview URL", url)
                            clipboard.setClip(ClipEntry(clipData))
                        }
                        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                    },
                    onClick = {}
                ),
            text = url,
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

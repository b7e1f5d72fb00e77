/*
 * Builds two centered error layouts. The general one has a title, an optional message, an optional
 * debug line and a retry button that calls back to the caller. The offline one shows only a fixed
 * message and has no action.
 */
package ch.srf.android.ui.error

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ch.srf.android.ui.R
import ch.srf.android.ui.button.LocalButtonColors

/**
 * A full error state: title, message, an optional debug line and a reload button in the primary
 * button colors.
 */
@Composable
fun ErrorView(
    title: String,
    errorMessage: String? = null,
    debugMessage: String? = null,
    onReloadClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The 24 dp padding sits inside the caller's modifier, and 8 dp separate whichever lines are
    // present.
    Column(
        modifier.padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(title, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
        // A null message or debug line adds no child, so no gap is left for it.
        if (errorMessage != null) {
            Text(errorMessage, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
        }
        if (debugMessage != null) {
            Text(debugMessage, style = MaterialTheme.typography.bodySmall, textAlign = TextAlign.Center)
        }
        // Button colors come from the surrounding provider rather than the Material scheme, so the
        // retry button matches the library's primary buttons.
        val buttonColors = LocalButtonColors.current
        Button(
            onClick = onReloadClick,
            colors = ButtonDefaults.buttonColors(
                containerColor = buttonColors.primarySurface,
                contentColor = buttonColors.secondaryText,
            ),
        ) {
            Text(stringResource(R.string.retry))
        }
    }
}

/** The error state for a page that could not load without a connection. */
@Composable
fun NoInternetErrorView(modifier: Modifier = Modifier) {
    // This view has no retry button and no spacing between children.
    Column(
        modifier.padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            stringResource(R.string.webview_msg_offline),
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
        )
    }
}

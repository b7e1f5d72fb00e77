/*
 * Shows a full-screen, centred error view picked by the kind of WebViewError. SSL and HTTP
 * failures get the generic title and message, a debug line built from the error's fields, and a
 * reload button wired to onReloadClick. A resource failure shows the no-internet view instead.
 * ErrorStatePreview renders it inside default button colours and DefaultTheme.
 */
package ch.srf.android.webview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ch.srf.android.theme.DefaultTheme
import ch.srf.android.ui.button.ButtonColorsDefaults
import ch.srf.android.ui.button.LocalButtonColors
import ch.srf.android.ui.error.ErrorView
import ch.srf.android.ui.error.NoInternetErrorView

@Composable
internal fun ErrorState(error: WebViewError, onReloadClick: () -> Unit, modifier: Modifier = Modifier) {
    Box(
        modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        when (error) {
            is WebViewError.Ssl -> {
                ErrorView(
                    title = stringResource(R.string.error_title),
                    errorMessage = stringResource(R.string.error_message),
                    debugMessage = "${error.code} for ${error.url}",
                    onReloadClick = onReloadClick,
                )
            }

            // No reload callback is passed here, so onReloadClick is never used for this case.
            WebViewError.Resource -> NoInternetErrorView()

            is WebViewError.Http -> {
                ErrorView(
                    title = stringResource(R.string.error_title),
                    errorMessage = stringResource(R.string.error_message),
                    debugMessage = "${error.code}: ${error.description}",
                    onReloadClick = onReloadClick,
                )
            }
        }
    }
}

@Composable
private fun ErrorStatePreview(error: WebViewError) {
    CompositionLocalProvider(LocalButtonColors provides ButtonColorsDefaults.colors()) {
        DefaultTheme {
            ErrorState(error, onReloadClick = {})
        }
    }
}

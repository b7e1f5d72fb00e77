/*
 * A Compose helper that builds one SrfWebChromeClient per state and keeps it across
 * recompositions.
 */
package ch.srf.android.webview

import android.view.View
import android.webkit.WebChromeClient
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberWebChromeClient(
    state: SrfWebViewState,
    setCustomView: (View?, WebChromeClient.CustomViewCallback?) -> Unit,
) = remember(state) { SrfWebChromeClient(state, setCustomView) }

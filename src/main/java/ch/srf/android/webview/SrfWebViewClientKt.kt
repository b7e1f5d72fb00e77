/*
 * A Compose helper that keeps one SrfWebViewClient per state, together with the check that
 * recognises a 401 response from the CMS test basic-auth realm.
 */
package ch.srf.android.webview

import android.webkit.WebResourceResponse
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ch.srf.android.network.ExceptionReporter

@Composable
fun rememberWebViewClient(
    state: SrfWebViewState,
    exceptionReporter: ExceptionReporter,
) = remember(state) {
    SrfWebViewClient(state, exceptionReporter)
}

private const val CMS_TEST_BASIC_AUTH_REALM = "testing"

/**
 * For a header such as Basic realm="testing" this finds ="testing" and returns true; a missing
 * header gives false.
 */
private fun Map<String, String>.containsAuthenticatedRealm() = this["WWW-Authenticate"]?.contains("=\"${CMS_TEST_BASIC_AUTH_REALM}\"") == true

internal fun WebResourceResponse.isKnownAuthError(): Boolean = statusCode == 401 && responseHeaders.containsAuthenticatedRealm()

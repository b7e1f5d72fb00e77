package ch.srf.android.webview

import android.os.Parcelable
import androidx.compose.runtime.Immutable
import kotlinx.parcelize.Parcelize

/**
 * Sealed superclass for all [WebViewState] errors.
 */
sealed interface WebViewError : Parcelable {
    /**
     * WebView HTTP error.
     */
    @Parcelize
    @Immutable
    data class Http(val code: Int?, val description: String?) : WebViewError

    /**
     * WebView SSL error.
     * See [SslError] for details about the exact fields.
     */
    @Parcelize
    @Immutable
    data class Ssl(val code: Int?, val url: String?) : WebViewError

    /**
     * WebView resource error.
     */
    @Parcelize
    @Immutable
    data object Resource : WebViewError
}

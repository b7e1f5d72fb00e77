/*
 * Holds two message ports, named native and js, as one value.
 */
package ch.srf.android.webview.bridge

import androidx.webkit.WebMessagePortCompat

internal data class Ports(
    val native: WebMessagePortCompat,
    val js: WebMessagePortCompat
)

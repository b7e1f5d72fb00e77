/*
 * Gives each resource its URL by dispatching on its concrete type.
 */
package ch.srf.android.webview

import android.net.Uri

internal val WebViewResource.webViewUrl: Uri
  get() =
    when (this) {
      is WebViewResource.Cms -> getWebViewUrl()
      is WebViewResource.SwissTxt -> getWebViewUrl()
    }

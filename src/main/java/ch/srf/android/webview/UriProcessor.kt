/*
 * Passes the chosen file Uri, or null if none was picked, to the pending file chooser callback,
 * and reports whether a Uri arrived.
 */
package ch.srf.android.webview

import android.net.Uri
import android.webkit.ValueCallback

internal class UriProcessor {
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    fun process(uri: Uri?): ProcessResult {
        return uri?.let { currentUri ->
            filePathCallback?.onReceiveValue(arrayOf(currentUri))
            ProcessResult.Success
        } ?: run {
            filePathCallback?.onReceiveValue(null)
            ProcessResult.Failure
        }
    }
}

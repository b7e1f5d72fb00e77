/*
 * Opens a URI outside the app. openDestination uses an activity that can resolve ACTION_VIEW and
 * falls back to a Custom Tab when none can. openUri sends the view intent through an immutable
 * PendingIntent.
 */
package ch.srf.android.webview

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

internal fun Context.openDestination(destination: Uri) {
    val intent = Intent(Intent.ACTION_VIEW, destination)
    // Starting an activity from a Context that is not an Activity needs a new task.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    } else {
        // This fallback runs when no activity resolves the intent, and it reuses the same URI.
        val intent = CustomTabsIntent.Builder().build()
        intent.intent.data = destination
        ContextCompat.startActivity(this, intent.intent, intent.startAnimationBundle)
    }
}

private fun Context.openUri(uri: Uri) {
    Intent(Intent.ACTION_VIEW, uri).apply {
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    }.let {
        PendingIntent.getActivity(this, 0, it, PendingIntent.FLAG_IMMUTABLE)
    }.send()
}

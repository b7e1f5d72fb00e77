/*
 * Shares a URI as plain text through the system chooser, using one title for both the subject
 * extra and the chooser heading.
 */
package ch.srf.android.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the system share sheet for [uri], with [title] as the subject and the sheet's title.
 */
fun shareUri(context: Context, uri: Uri, title: String?) {
    val intent = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, uri.toString())
        .putExtra(Intent.EXTRA_SUBJECT, title)
    context.startActivity(Intent.createChooser(intent, title))
}

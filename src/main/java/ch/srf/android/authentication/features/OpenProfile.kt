/*
 * Opens the configured profile URL in a Custom Tab and launches the intent through the caller's
 * ActivityResultLauncher instead of starting an activity directly.
 */
package ch.srf.android.authentication.features

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.browser.customtabs.CustomTabsIntent
import javax.inject.Inject

class OpenProfile @Inject constructor(
    private val profileUrl: String,
) {
    operator fun invoke(launcher: ActivityResultLauncher<Intent>) {
        val intent = CustomTabsIntent.Builder().build().intent.apply {
            data = Uri.parse(profileUrl)
        }
        launcher.launch(intent)
    }
}

/*
 * Hides the system bars of the activity window while hide is true. If no activity is found, the
 * window is null and nothing happens.
 */
package ch.srf.sport

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import ch.srf.android.util.getActivity
import ch.srf.android.util.hideSystemUI
import ch.srf.android.util.showSystemUI

/** Hides the status and navigation bars while [hide] holds and the caller is shown; they come back after. */
@Composable
fun HideSystemUI(hide: Boolean) {
    val window = LocalContext.current.getActivity()?.window
    DisposableEffect(window, hide) {
        if (hide) {
            window?.hideSystemUI()
        }
        // Runs on every key change and on exit, even when hide was false.
        onDispose {
            window?.showSystemUI()
        }
    }
}

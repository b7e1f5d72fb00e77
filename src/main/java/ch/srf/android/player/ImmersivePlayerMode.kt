/*
 * Hides the system bars while this composable is in the composition and shows them again when it
 * leaves. The window is taken from the hosting dialog when the view sits in one, otherwise from
 * the activity.
 */
package ch.srf.android.player

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider
import ch.srf.android.util.hideSystemUI
import ch.srf.android.util.showSystemUI

@Composable
fun ImmersivePlayerMode() {
    // The dialog is checked before the activity so that content inside a dialog acts on the
    // dialog's own window.
    val window = LocalView.current
        .run {
            (parent as? DialogWindowProvider)?.window
                ?: (context as? Activity)?.window
        }
    // If neither source yields a window, no effect is registered and the system bars are left
    // unchanged.
    window?.let { localWindow ->
        DisposableEffect(Unit) {
            localWindow.hideSystemUI()
            onDispose {
                localWindow.showSystemUI()
            }
        }
    }
}

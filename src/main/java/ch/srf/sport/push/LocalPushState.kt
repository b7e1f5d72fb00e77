package ch.srf.sport.push

import androidx.compose.runtime.compositionLocalOf
import ch.srf.android.push.PushPermissionResult
import ch.srf.android.push.PushPermissionsState

/**
 * Default when no provider is set: permissions report undecided and a request does nothing.
 */
val LocalPushPermissionsState = compositionLocalOf<PushPermissionsState> {
    object : PushPermissionsState {
        override val result = PushPermissionResult.Undecided
        override fun launchPermissionRequest() {}
    }
}

package ch.srf.sport.push

import androidx.compose.runtime.compositionLocalOf

/**
 * Default when no provider is set: permissions report not granted and both actions do nothing.
 */
val LocalPushPermissionsState = compositionLocalOf {
    PushState.PermissionsState(
        areGranted = { false },
        openAppSettings = {},
        requestPermissions = {},
    )
}

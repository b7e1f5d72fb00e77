@file:JvmName("PushPermissionKt")

package ch.srf.android.push

import android.Manifest
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
fun PushPermission.Connect(state: PushPermissionsState) {
    // Restarts collection whenever the PushPermission or the state instance changes.
    LaunchedEffect(this, state) {
        // snapshotFlow reads result from Compose state; distinctUntilChanged forwards only real
        // transitions, so recompositions do not emit duplicates.
        snapshotFlow { state.result }
            .distinctUntilChanged()
            .onEach { onPermissionResult(it) }
            .launchIn(this)
    }
}

fun PushPermissionResult.isGranted() = this == PushPermissionResult.Granted

@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun rememberPermissionState(): PermissionState? {
    // POST_NOTIFICATIONS is a runtime permission only from API 33; earlier versions return null
    // and rely on the notification switch.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        com.google.accompanist.permissions.rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS)
    } else {
        null
    }
}

/**
 * Remembers a [PushPermissionsState] for handling the notification permission.
 *
 * Once the permission is granted or denied, every composable function using this method will recompose
 * to reflect the new permission state.
 *
 * Note that accessing to [PushPermissionsState.result] in a composable will automatically subscribe
 * future granting/revoking of the permissions, whereas the invocation of any function of
 * [PushPermissionsState] should not be done directly in composition but rather inside a callback, coroutine...
 *
 * @return [PushPermissionsState] indicating the status of the permission state result.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun rememberPushPermissionState(): PushPermissionsState {
    val context = LocalContext.current
    val permissionState = rememberPermissionState()
    // Keyed on permissionState so a new Accompanist state yields a new wrapper, which then reads
    // false for the notification flag until the next resume.
    val pushPermissionState = remember(permissionState) {
        AccompanistPushPushPermissionsState(
            permissionsState = permissionState,
            notificationManagerCompat = NotificationManagerCompat.from(context),
        )
    }
    // Runs on every ON_RESUME, including the first, refreshing the notification flag after
    // returning from settings or the permission dialog.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        pushPermissionState.checkPushEnabled()
    }
    return pushPermissionState
}

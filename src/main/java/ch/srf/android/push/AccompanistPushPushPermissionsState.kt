/*
 * Combines the notification runtime permission with the system-wide notification switch into one
 * PushPermissionResult. checkPushEnabled refreshes a Compose-observed flag, which result then
 * reads. When there is no PermissionState, that flag alone decides between Granted and Denied.
 */
package ch.srf.android.push

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.app.NotificationManagerCompat
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.shouldShowRationale

/**
 * An implementation of [PushPermissionsState] that internally uses Accompanist API for handling
 * the permission states.
 *
 * @param permissionsState The Accompanist's [PermissionState] handler.
 */
@OptIn(ExperimentalPermissionsApi::class)
internal class AccompanistPushPushPermissionsState(
    private val permissionsState: PermissionState?,
    private val notificationManagerCompat: NotificationManagerCompat
) : PushPermissionsState {
    /**
     * This starts as false, so result reports Denied or Disabled until checkPushEnabled has run
     * once. Because it is Compose state, each change recomposes the readers of result.
     */
    private var areNotificationsEnabled by mutableStateOf(false)

    internal fun checkPushEnabled() {
        areNotificationsEnabled = notificationManagerCompat.areNotificationsEnabled()
    }

    override val result: PushPermissionResult
        get() {
            permissionsState ?: return if (areNotificationsEnabled) {
                PushPermissionResult.Granted
            } else {
                PushPermissionResult.Denied
            }
            // The order of these checks matters. A shown rationale gives Denied even when
            // notifications are off. A granted permission with notifications off gives Disabled. A
            // permission that is not granted, with no rationale and notifications on, gives
            // Undecided.
            return if (!permissionsState.status.isGranted && permissionsState.status.shouldShowRationale) {
                PushPermissionResult.Denied
            } else if (!areNotificationsEnabled) {
                PushPermissionResult.Disabled
            } else if (permissionsState.status == PermissionStatus.Granted) {
                PushPermissionResult.Granted
            } else {
                PushPermissionResult.Undecided
            }
        }

    /**
     * This does nothing when no PermissionState was supplied.
     */
    override fun launchPermissionRequest() {
        permissionsState?.launchPermissionRequest()
    }
}

package ch.srf.android.push

/**
 * Reading result inside composition subscribes the caller to later changes.
 */
interface PushPermissionsState {
    /**
     * Gets the current permission result.
     *
     * It is important to access this property from a composable context to leverage
     * the automatic recomposition when the permission result changes.
     */
    val result: PushPermissionResult

    /**
     * Generates the permission request flow for the current permission state.
     */
    fun launchPermissionRequest()
}

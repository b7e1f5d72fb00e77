/*
 * Shares permission results across the app through one singleton. onPermissionResult emits into a
 * flow that replays the last six results to new collectors.
 */
package ch.srf.android.push

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Singleton
class PushPermission @Inject constructor() {
    private val _result = MutableSharedFlow<PushPermissionResult>(replay = 6)
    val result = _result.asSharedFlow()

    internal fun onPermissionResult(pushPermissionResult: PushPermissionResult) {
        _result.tryEmit(pushPermissionResult)
    }
}

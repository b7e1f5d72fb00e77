/*
 * Holds the connection state of the selected media route as a StateFlow that MediaRouter callbacks
 * refresh. It derives which dialog is open from that state and the saved showDialog flag. The
 * callback is registered in init and removed in onCleared, so it lives exactly as long as the view
 * model.
 */
package ch.alririo.androidx.mediarouter.compose

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import androidx.mediarouter.media.MediaRouter.RouteInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * State of the cast button: the connection state of the selected route and the dialog that is open.
 * "showDialog" in the saved state opens the dialog: the chooser while no device is selected, else
 * the controller of the selected device.
 */
class MediaRouteButtonViewModel(
    application: Application,
    val savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application) {
    private val router = MediaRouter.getInstance(application)
    private val mediaRouterCallback = object : MediaRouter.Callback() {
        override fun onRouteSelected(router: MediaRouter, route: RouteInfo, reason: Int) = update()
        override fun onRouteUnselected(router: MediaRouter, route: RouteInfo, reason: Int) = update()
        override fun onRouteChanged(router: MediaRouter, route: RouteInfo) = update()
    }

    init {
        // The empty selector with unfiltered events lets the callback hear about every route,
        // whatever its categories, since the selected route can be of any kind.
        router.addCallback(MediaRouteSelector.EMPTY, mediaRouterCallback, MediaRouter.CALLBACK_FLAG_UNFILTERED_EVENTS)
    }

    private fun update() {
        // Reads the router's selected route rather than the route passed to the callback, so after
        // an unselect the state reflects whichever route is selected now, not the one the event
        // names.
        connectionState.value = router.selectedRoute.toCastConnectionState()
    }

    /**
     * Seeded from the current selection, so the button shows the right state before any callback
     * fires.
     */
    private val connectionState = MutableStateFlow(router.selectedRoute.toCastConnectionState())

    val castConnectionState: StateFlow<CastConnectionState> = connectionState

    val dialogType: StateFlow<DialogType> =
        combine(savedStateHandle.getStateFlow("showDialog", false), connectionState) { showDialog, state ->
            when {
                // Example: showDialog true while Connecting or Connected gives Controller; only
                // Disconnected opens the Chooser; a false flag gives None in every state.
                !showDialog -> DialogType.None
                state == CastConnectionState.Disconnected -> DialogType.Chooser
                else -> DialogType.Controller
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, DialogType.None)

    override fun onCleared() {
        router.removeCallback(mediaRouterCallback)
    }
}

/** A default or Bluetooth route counts as disconnected whatever its connection state. */
internal fun RouteInfo.toCastConnectionState(): CastConnectionState = when {
    // Checked before the connection state, so the device's own output never marks the button as
    // connected. Any connection state outside the three known ones throws IllegalStateException.
    isDefaultOrBluetooth -> CastConnectionState.Disconnected
    else -> when (connectionState) {
        RouteInfo.CONNECTION_STATE_DISCONNECTED -> CastConnectionState.Disconnected
        RouteInfo.CONNECTION_STATE_CONNECTING -> CastConnectionState.Connecting
        RouteInfo.CONNECTION_STATE_CONNECTED -> CastConnectionState.Connected
        else -> error("Unknown connection state: $connectionState")
    }
}

package ch.alririo.androidx.mediarouter.compose

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import androidx.mediarouter.media.MediaRouter.RouteInfo
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

/**
 * The device chooser: the routes that match the selector (scanned actively while the dialog is
 * open) and what the dialog shows while there are none.
 */
class MediaRouteChooserDialogViewModel(
    application: Application,
    val savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application) {
    enum class ChooserState { FindingDevices, NoDevicesNoWifiHint, NoRoutes, ShowingRoutes }

    val router: MediaRouter = MediaRouter.getInstance(application)
    private var routeSelector: MediaRouteSelector = MediaRouteSelector.EMPTY
    private val _routes = MutableStateFlow<List<RouteInfo>>(emptyList())
    val routes: StateFlow<List<RouteInfo>> = _routes

    val mediaRouterCallback = object : MediaRouter.Callback() {
        override fun onRouteAdded(router: MediaRouter, route: RouteInfo) = refreshRoutes()
        override fun onRouteRemoved(router: MediaRouter, route: RouteInfo) = refreshRoutes()
        override fun onRouteChanged(router: MediaRouter, route: RouteInfo) = refreshRoutes()
        override fun onRouteSelected(router: MediaRouter, route: RouteInfo, reason: Int) = refreshRoutes()
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    val chooserState: StateFlow<ChooserState> = _routes.transformLatest { routes ->
        if (routes.isEmpty()) {
            emit(ChooserState.FindingDevices)
            // With no routes the states advance on a timer: FindingDevices, NoDevicesNoWifiHint
            // after 5 s, then NoRoutes after 20 s in total.
            delay(5.seconds)
            emit(ChooserState.NoDevicesNoWifiHint)
            delay(15.seconds)
            emit(ChooserState.NoRoutes)
            // After NoRoutes the scan stops, so the open chooser gets no further route updates.
            stopScan()
        } else {
            emit(ChooserState.ShowingRoutes)
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, ChooserState.FindingDevices)

    fun setRouteSelector(selector: MediaRouteSelector) {
        if (selector == routeSelector) return
        routeSelector = selector
        router.addCallback(selector, mediaRouterCallback, MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN)
        refreshRoutes()
    }

    /** Stops the scan (the chooser closed, or found nothing); the next [setRouteSelector] starts it again. */
    fun stopScan() {
        router.removeCallback(mediaRouterCallback)
        routeSelector = MediaRouteSelector.EMPTY
    }

    private fun refreshRoutes() {
        _routes.value = router.routes.filter {
            !it.isDefaultOrBluetooth && it.isEnabled && it.matchesSelector(routeSelector)
        }
    }

    /** Selecting a device connects to it (the caller closes the chooser). */
    fun selectRoute(route: RouteInfo) {
        route.select()
    }

    override fun onCleared() {
        router.removeCallback(mediaRouterCallback)
    }
}

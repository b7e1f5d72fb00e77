/*
 * Snapshots the selected route, and for a group its selected members, into RouteDetail values
 * exposed as StateFlows. An unfiltered callback rebuilds both snapshots on any route, volume or
 * selection event, and is removed in onCleared. The expanded flag is mutable state that the dialog
 * flips directly.
 */
package ch.alririo.androidx.mediarouter.compose

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import androidx.mediarouter.media.MediaRouter.RouteInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The controller of the selected device: its name and volume, the members of a device group
 * (shown when expanded), and stop casting.
 */
class MediaRouteControllerDialogViewModel(
    application: Application,
    val savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application) {
    /** One route's row: name and volume; volume is adjustable only when the route says so. */
    data class RouteDetail(
        val route: RouteInfo,
        val name: String,
        val volume: Int,
        val volumeMax: Int,
        val isVolumeFixed: Boolean,
    )

    private val router = MediaRouter.getInstance(application)
    val _isDeviceGroupExpanded = MutableStateFlow(false)
    val isDeviceGroupExpanded: StateFlow<Boolean> = _isDeviceGroupExpanded
    /**
     * Both snapshots are taken at construction, so the dialog has something to draw before any
     * event arrives.
     */
    private val _selectedRoute = MutableStateFlow(router.selectedRoute.toDetail())
    val selectedRoute: StateFlow<RouteDetail> = _selectedRoute
    private val _groupMembers = MutableStateFlow(router.selectedRoute.members())
    val groupMembers: StateFlow<List<RouteDetail>> = _groupMembers

    private val mediaRouterCallback = object : MediaRouter.Callback() {
        override fun onRouteChanged(router: MediaRouter, route: RouteInfo) = refresh()
        // Volume events are needed because the sliders show only the volume the router reports.
        override fun onRouteVolumeChanged(router: MediaRouter, route: RouteInfo) = refresh()
        override fun onRouteSelected(router: MediaRouter, route: RouteInfo, reason: Int) = refresh()
        override fun onRouteUnselected(router: MediaRouter, route: RouteInfo, reason: Int) = refresh()
    }

    init {
        router.addCallback(
            MediaRouteSelector.EMPTY,
            mediaRouterCallback,
            MediaRouter.CALLBACK_FLAG_UNFILTERED_EVENTS,
        )
    }

    private fun refresh() {
        // Fresh snapshots are built each time. Because StateFlow skips values equal to the current
        // one, only a changed field such as volume or name reaches the UI.
        _selectedRoute.value = router.selectedRoute.toDetail()
        _groupMembers.value = router.selectedRoute.members()
    }

    /** Stops casting: the default (local) route is selected again. */
    fun stopCasting() {
        // The dialog is closed by its own onDismissRequest right after this call, not by this
        // method.
        router.unselect(MediaRouter.UNSELECT_REASON_STOPPED)
    }

    override fun onCleared() {
        router.removeCallback(mediaRouterCallback)
    }

    private fun RouteInfo.toDetail() = RouteDetail(
        route = this,
        name = name,
        volume = volume,
        volumeMax = volumeMax,
        isVolumeFixed = volumeHandling == RouteInfo.PLAYBACK_VOLUME_FIXED,
    )

    private fun RouteInfo.members(): List<RouteDetail> =
        if (isGroup) selectedRoutesInGroup.map { it.toDetail() } else emptyList()
}

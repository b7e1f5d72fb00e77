/*
 * Forwards screen impressions and user events to the Mapp client, the UDP service and Firebase
 * Analytics. Page views and navigation events are not sent directly: they go through a rendezvous
 * channel that a collector started in init, running in the application scope, reads and folds into
 * PageImpressionResult values, each of which trackPageImpression then sends. Events from sendEvent
 * skip the channel and are sent at once. Mapp and UDP are enabled or skipped on every call by
 * reading the provider's current flag values. Send failures are emitted on error, and each sent
 * item's text is emitted on debug.
 */
package ch.srf.android.tracking.service

import android.os.Bundle
import ch.srf.android.di.ApplicationScope
import ch.srf.android.tracking.mapp.MappClient
import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.pageview.contentId
import ch.srf.android.tracking.udp.UdpService
import ch.srf.android.tracking.udp.toUdpEvent
import ch.srf.android.tracking.udp.toUdpPageImpression
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.time.Clock
import java.time.Instant
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import timber.log.Timber

@Singleton
class SrfTrackingService @Inject constructor(
    @ApplicationScope scope: CoroutineScope,
    private val mappClient: MappClient,
    private val udpService: UdpService,
    private val trackingDataProvider: TrackingDataProvider,
    private val clock: Clock,
) : TrackingService {

    /**
     * Has no replay, so subscribers only receive errors emitted after they start collecting.
     */
    override val error = MutableSharedFlow<TrackingError>()
    /**
     * Rendezvous has no buffer, so a sender suspends until the collector in init takes the
     * element.
     */
    private val pageImpression = Channel<PageImpression>(Channel.RENDEZVOUS)

    /**
     * Replay of one lets a late debug subscriber still see the last item that was sent.
     */
    private val _debug = MutableSharedFlow<String>(replay = 1)
    override val debug: SharedFlow<String> = _debug.asSharedFlow()

    /**
     * Starts the only consumer of pageImpression for as long as the application scope lives.
     */
    init {
        pageImpression.receiveAsFlow()
            .foldToResult()
            .onEach { trackPageImpression(it) }
            .launchIn(scope)
    }

    /**
     * The provider data is read before the try, so only failures from sending become
     * TrackingError.Communication.
     */
    private suspend fun trackPageImpression(result: PageImpressionResult) {
        Timber.i("TrackingService: tracking page impression: $result")
        // always collect the basic trackingData
        val trackingData = trackingDataProvider.getBaseInfo()
        val userSettings = trackingDataProvider.getUserSettingsInfo()
        // first() takes the flag's current value, so a toggle applies from the next impression on.
        val isMappEnabled = trackingDataProvider.isMappEnabled.first()
        val isUdpEnabled = trackingDataProvider.isUdpEnabled.first()
        val loginState = trackingDataProvider.getLoginState()
        try {
            if (isMappEnabled) {
                mappClient.trackPageImpression(
                    pageView = result.pageView,
                    navigationEvent = result.navigationEvent,
                    baseInfo = trackingData,
                    userSettingsInfo = userSettings,
                    loginState = loginState,
                )
            }
            if (isUdpEnabled) {
                // Reading the time through the injected clock lets tests fix the timestamp.
                val now = Instant.now(clock)
                val udpPageImpression = result.pageView.toUdpPageImpression(
                    timestamp = now,
                    navigationEvent = result.navigationEvent,
                    baseInfo = trackingData,
                    userSettingsInfo = userSettings,
                    loginState = loginState,
                )
                udpService.trackPageImpression(udpPageImpression)
            }
            // also send the pageView to firebase analytics
            try {
                val bundle = Bundle()
                bundle.putString("screen_name", result.pageView.contentId)
                // Has its own catch, so a Firebase failure is only logged and still lets debug be
                // emitted.
                Firebase.analytics.logEvent("screen_view", bundle)
            } catch (e: Exception) {
                Timber.i(e)
            }
            // Reached only if the Mapp and UDP sends did not throw.
            _debug.emit(result.toString())
        } catch (e: Exception) {
            error.emit(TrackingError.Communication(e))
        }
    }

    override suspend fun sendEvent(event: TrackingEvent) {
        Timber.i("TrackingService: received tracking event: $event")
        // always collect the basic trackingData
        val trackingData = trackingDataProvider.getBaseInfo()
        val isMappEnabled = trackingDataProvider.isMappEnabled.first()
        val isUdpEnabled = trackingDataProvider.isUdpEnabled.first()
        val loginState = trackingDataProvider.getLoginState()
        try {
            // only Mapp events go to the Mapp client
            if (event is TrackingEvent.Mapp && isMappEnabled) {
                // Gets no user settings, unlike the page impression path.
                mappClient.trackEvent(
                    event = event,
                    baseInfo = trackingData,
                    loginState = loginState,
                )
            }
            // Every event kind goes to UDP, not just Mapp events.
            if (isUdpEnabled) {
                val now = Instant.now(clock)
                val udpEvent = event.toUdpEvent(
                    timestamp = now,
                    baseInfo = trackingData,
                    loginState = loginState,
                )
                udpService.trackEvent(udpEvent)
            }
            _debug.emit(event.toString())
        } catch (e: Exception) {
            error.emit(TrackingError.Communication(e))
        }
    }

    override suspend fun sendNavigationEvent(navigationEvent: NavigationEvent) {
        Timber.i("TrackingService: received navigation event: $navigationEvent")
        // Suspends until the collector receives it, because the channel is rendezvous.
        pageImpression.send(PageImpression.NavigationElement(navigationEvent))
    }

    override suspend fun sendPageView(pageView: PageView) {
        Timber.i("TrackingService: received page view: $pageView")
        when (pageView) {
            is PageView.Native -> {
                pageImpression.send(PageImpression.PageViewElement(pageView))
            }

            is PageView.Web -> {
                // a web page view is preceded by its navigation event
                if (pageView.isReload) {
                    // A reload always sends WebViewReload and ignores the srg_mod metadata.
                    sendNavigationEvent(NavigationEvent.WebViewReload)
                } else {
                    // Without srg_mod1, no navigation event is sent, so only the page view enters
                    // the channel.
                    if (pageView.metaData.srg_mod1 != null) {
                        sendNavigationEvent(
                            NavigationEvent.WebView(
                                modLevel1 = pageView.metaData.srg_mod1,
                                modLevel2 = pageView.metaData.srg_mod2,
                                modLevel3 = pageView.metaData.srg_mod3,
                                modLevel4 = pageView.metaData.srg_mod4,
                            ),
                        )
                    }
                }
                // Sent after any navigation event, so it enters the channel after it.
                pageImpression.send(PageImpression.PageViewElement(pageView))
            }
        }
    }
}

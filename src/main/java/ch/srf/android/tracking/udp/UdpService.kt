/*
 * Declares suspending POST calls that send UI events and page impressions as JSON request bodies.
 */
package ch.srf.android.tracking.udp

import retrofit2.http.Body
import retrofit2.http.POST

interface UdpService {
    @POST("/tracking/uievent")
    suspend fun trackEvent(@Body event: UdpEvent)

    @POST("/tracking/pageview")
    suspend fun trackPageImpression(@Body pageImpression: UdpPageImpression)
}

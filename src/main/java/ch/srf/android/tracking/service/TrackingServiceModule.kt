/*
 * Dagger binds SrfTrackingService wherever a TrackingService is injected.
 */
package ch.srf.android.tracking.service

import dagger.Binds
import dagger.Module

@Module
interface TrackingServiceModule {

    @Binds
    fun bindTrackingService(srfTrackingService: SrfTrackingService): TrackingService

}

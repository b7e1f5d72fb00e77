/*
 * Provides the system clock in the device's default time zone; it is unscoped, so each injection
 * calls systemDefaultZone again.
 */
package ch.srf.sport.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.time.Clock

@Module
@InstallIn(SingletonComponent::class)
object ClockModule {

    @Provides
    fun provideSystemClock(): Clock = Clock.systemDefaultZone()

}

/*
 * Supplies tracking configuration to the Hilt singleton graph, mixing fixed app identity values
 * with the hosts and environment id read from ConfigClient.
 */
package ch.srf.sport.tracking.di

import ch.srf.android.tracking.mapp.MappConfig
import ch.srf.android.tracking.metadata.AppMetaData
import ch.srf.android.tracking.metadata.AppType
import ch.srf.android.tracking.udp.UdpConfig
import ch.srf.sport.config.ConfigClient
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object TrackingConfigModule {
    /**
     * Not scoped, so each injection builds a new AppMetaData from the same constant values.
     */
    @Provides
    fun provideAppMetaData(): AppMetaData =
        AppMetaData(
            appType = AppType.SPORT,
            appName = "SRF Sport",
            appVersion = "4.2.4",
            buildNumber = 3418
        )

    /**
     * siteName is fixed here, while envId and host are read from ConfigClient each time this is
     * provided.
     */
    @Provides
    fun provideMappConfig(configClient: ConfigClient): MappConfig = MappConfig(
        envId = configClient.mappEnvId,
        host = configClient.mappHost,
        siteName = "srf-app-sport-android"
    )

    @Provides
    fun provideUdpConfig(configClient: ConfigClient): UdpConfig = UdpConfig(configClient.udpHost)
}

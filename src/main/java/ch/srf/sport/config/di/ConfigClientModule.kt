/*
 * Provides the app's config types to Hilt. Every ConfigClient is a RemoteConfigClient built on the
 * shared FirebaseConfigManager, and the same client is also handed out wherever a
 * CmsHostConfigProvider is injected.
 */
package ch.srf.sport.config.di

import ch.srf.android.data.commonpreferences.CommonPreferencesRepository
import ch.srf.android.data.source.config.CmsHostConfigProvider
import ch.srf.sport.config.ConfigClient
import ch.srf.sport.config.FirebaseConfigManager
import ch.srf.sport.config.RemoteConfigClient
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object ConfigClientModule {
    /**
     * This method has no scope annotation, so each injection builds a new client, and
     * srfEnvironment is read once per client when it is built.
     */
    @Provides
    fun provideConfigClient(
        configManager: FirebaseConfigManager,
        commonPreferencesRepository: CommonPreferencesRepository,
    ): ConfigClient = RemoteConfigClient(
        configManager = configManager,
        srfEnvironment = commonPreferencesRepository.srfEnvironment,
    )

    @Provides
    fun provideCmsHostConfigProvider(appConfigRepository: ConfigClient): CmsHostConfigProvider {
        return appConfigRepository
    }
}

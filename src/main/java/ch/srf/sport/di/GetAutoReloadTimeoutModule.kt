/*
 * Builds GetAutoReloadTimeout for view models from the configured reload timeout, the shared
 * preferences repository and the INTERNAL build flag.
 */
package ch.srf.sport.di

import ch.srf.android.data.autoreload.GetAutoReloadTimeout
import ch.srf.android.data.commonpreferences.CommonPreferencesRepository
import ch.srf.sport.BuildConfig
import ch.srf.sport.config.ConfigClient
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import kotlinx.coroutines.flow.flowOf

@Module
@InstallIn(ViewModelComponent::class)
class GetAutoReloadTimeoutModule {

    /**
     * Unscoped in ViewModelComponent, so each injection gets a new instance; the flow emits a
     * single value, read when it is provided. inWholeSeconds truncates, so 90.7 s becomes 90.
     */
    @Provides
    fun provideGetAutoReloadTimeout(
        configClient: ConfigClient,
        commonPreferencesRepository: CommonPreferencesRepository
    ): GetAutoReloadTimeout =
        GetAutoReloadTimeout(
            autoReloadTimeoutFlow = flowOf(configClient.autoReloadTimeout.inWholeSeconds.toInt()),
            commonPreferencesRepository = commonPreferencesRepository,
            isDebug = BuildConfig.INTERNAL
        )
}

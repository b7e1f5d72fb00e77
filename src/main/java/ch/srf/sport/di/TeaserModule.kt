/*
 * Supplies what the teaser code needs: an OkHttp builder under IlOkHttpClientBuilder, the current
 * SrfEnvironment mapped from the stored preference, and a base URL on the IL host.
 */
package ch.srf.sport.di

import ch.srf.android.data.commonpreferences.CommonPreferencesRepository
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.interceptor.basic.addBasicInterceptors
import ch.srf.android.teaser.di.IlBaseUrl
import ch.srf.android.teaser.di.IlOkHttpClientBuilder
import ch.srf.android.tracking.metadata.AppMetaData
import ch.srf.android.tracking.metadata.toUserAgent
import ch.srf.sport.config.ConfigClient
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Module
@InstallIn(SingletonComponent::class)
object TeaserModule {

    /**
     * Unlike the IlHttpClientBuilder one, this builder has no cache and only the common
     * interceptors with the app's user agent.
     */
    @Provides
    @Singleton
    @IlOkHttpClientBuilder
    fun provideIlHttpClient(
        appMetaData: AppMetaData,
    ): OkHttpClient.Builder = OkHttpClient.Builder()
        .addBasicInterceptors(userAgent = appMetaData.toUserAgent().value)

    /**
     * Unscoped, so the preference is read again on every injection.
     */
    @Provides
    fun provideSrfEnvironment(
        commonPreferencesRepository: CommonPreferencesRepository
    ) = when (commonPreferencesRepository.srfEnvironment) {
        CommonPreferences.SrfEnvironment.DEV -> SrfEnvironment.Dev
        CommonPreferences.SrfEnvironment.INT -> SrfEnvironment.Int
        // UNRECOGNIZED, the value for enum numbers this build does not know, falls back to Prod
        // just like PROD.
        CommonPreferences.SrfEnvironment.PROD,
        CommonPreferences.SrfEnvironment.UNRECOGNIZED -> SrfEnvironment.Prod
    }

    @Provides
    @IlBaseUrl
    fun provideTeaserBaseUrl(
        configClient: ConfigClient,
    ): String = "https://${configClient.ilHost}/"

}

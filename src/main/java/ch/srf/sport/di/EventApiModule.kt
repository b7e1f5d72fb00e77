/*
 * Wires the event API: an ApiClient on the event host and version 2 path, and the EventApi service
 * created from it.
 */
package ch.srf.sport.di

import ch.srf.sport.config.ConfigClient
import ch.srf.sport.event.api.EventApi
import ch.srf.sport.event.infrastructure.ApiClient
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Module
@InstallIn(SingletonComponent::class)
object EventApiModule {
    /**
     * Takes the unqualified OkHttpClient.Builder, which SwissTxtHttpClientModule provides.
     */
    @Provides
    @Singleton
    fun provideApiClient(
        httpClientBuilder: OkHttpClient.Builder,
        configClient: ConfigClient
    ): ApiClient {
        val url = "https://${configClient.eventApiHost}/v2/"
        return ApiClient(
            baseUrl = url,
            okHttpClientBuilder = httpClientBuilder
        )
    }

    @Provides
    @Singleton
    fun provideEventApi(apiClient: ApiClient): EventApi =
        apiClient.createService(EventApi::class.java) as EventApi
}

/*
 * Wires the IL API: an ApiClient on the configured IL host, using the builder qualified with
 * IlHttpClientBuilder, and a MediaCompositionApi service created from that client.
 */
package ch.srf.sport.di

import ch.srf.sport.config.ConfigClient
import ch.srf.sport.il.api.MediaCompositionApi
import ch.srf.sport.il.infrastructure.ApiClient
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Module
@InstallIn(SingletonComponent::class)
object IlApiModule {

    @Provides
    @Singleton
    fun provideIlApiClient(
        @IlHttpClientBuilder httpClientBuilder: OkHttpClient.Builder,
        configClient: ConfigClient
    ) = ApiClient(
        baseUrl = "https://${configClient.ilHost}/integrationlayer/2.0",
        okHttpClientBuilder = httpClientBuilder
    )

    /**
     * createService's type argument picks MediaCompositionApi.
     */
    @Provides
    @Singleton
    fun provideIlMediaCompositionApi(apiClient: ApiClient): MediaCompositionApi =
        apiClient.createService<MediaCompositionApi>()

}

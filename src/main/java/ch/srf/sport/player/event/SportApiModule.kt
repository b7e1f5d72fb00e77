/*
 * Provides one shared API client rooted at the v2 path of the configured event API host over
 * HTTPS, along with the highlight service generated from it.
 */
package ch.srf.sport.player.event

import ch.srf.sport.config.ConfigClient
import ch.srf.sport.event.api.HighlightApi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Module
object SportApiModule {
    @Provides
    @Singleton
    fun provideApiClient(
        httpClientBuilder: OkHttpClient.Builder,
        configClient: ConfigClient,
    ): ch.srf.sport.event.infrastructure.ApiClient =
        ch.srf.sport.event.infrastructure.ApiClient(
            "https://${configClient.eventApiHost}/v2/",
            httpClientBuilder,
        )

    /**
     * Reuses the singleton client, so the service shares its base URL and HTTP setup.
     */
    @Provides
    @Singleton
    fun provideHighlightApi(apiClient: ch.srf.sport.event.infrastructure.ApiClient): HighlightApi = apiClient.createService(HighlightApi::class.java)
}

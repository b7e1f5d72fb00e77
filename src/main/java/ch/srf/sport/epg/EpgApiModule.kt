/*
 * Exposes the EPG REST interface to Dagger as singletons: one provider builds an ApiClient rooted
 * at the configured CMS host, and the other turns that client into a Retrofit DefaultApi.
 */
package ch.srf.sport.epg

import ch.srf.sport.config.ConfigClient
import ch.srf.sport.di.CmsHttpClientBuilder
import ch.srf.sport.epg.api.DefaultApi
import ch.srf.sport.epg.infrastructure.ApiClient
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Module
internal object EpgApiModule {

    @Provides
    @Singleton
    fun provideEpgApi(apiClient: ApiClient) = apiClient.clientBuilder
        .build()
        .let(apiClient.retrofitBuilder::callFactory)
        .build()
        .create(DefaultApi::class.java)

    @Provides
    @Singleton
    fun provideEpgApiClient(@CmsHttpClientBuilder httpClientBuilder: OkHttpClient.Builder, configClient: ConfigClient): ApiClient {
        // The host is read from ConfigClient once, because this singleton keeps the URL built at
        // that time.
        return ApiClient(
            baseUrl = "https://${configClient.cmsHost}/programm/tv/api/sportApp",
            okHttpClientBuilder = httpClientBuilder,
        )
    }

}

/*
 * Hilt module that provides a singleton ApiClient aimed at the push host from ConfigClient. From
 * that client it builds the singleton PushApi service that the push use cases inject.
 */
package ch.srf.sport.more.push

import ch.srf.sport.config.ConfigClient
import ch.srf.sport.event.infrastructure.ApiClient
import ch.srf.sport.more.push.swisstxt.PushApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Module
@InstallIn(SingletonComponent::class)
object PushApiModule {
    /**
     * One shared client for the push host, built from the injected OkHttp builder.
     */
    @Provides
    @Singleton
    fun provideApiClient(
        httpClientBuilder: OkHttpClient.Builder,
        configClient: ConfigClient,
    ): ApiClient = ApiClient(
        baseUrl = "https://${configClient.pushApiHost}/",
        okHttpClientBuilder = httpClientBuilder,
    )

    @Provides
    @Singleton
    fun providePushApi(apiClient: ApiClient): PushApi {
        // The service is built from the ApiClient above, so it uses the same base URL and OkHttp
        // builder setup.
        return apiClient.createService(PushApi::class.java)
    }
}
